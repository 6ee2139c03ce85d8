/*
 * Holds a user id and a token as plain fields, both null until their setters run.
 */
package com.soul.sdk.plugin.user;

public class UserInfos {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
