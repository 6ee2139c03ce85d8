/*
 * Gives PermissionHelper its permissions and request code, and receives the outcome.
 */
package com.soul.sdk.utils;

public interface PermissionInterface {
    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();

    int getPermissionsRequestCode();
}
