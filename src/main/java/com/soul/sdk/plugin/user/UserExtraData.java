/*
 * Plain mutable bean for the role report. The three strings stay null and vipLevel stays 0 until
 * set, and UserProxy.submitExtraData hands the object to the user plugin without checking any
 * field.
 */
package com.soul.sdk.plugin.user;

/**
 * The game role that submitExtraData reports.
 */
public class UserExtraData {
    private String zoneName;
    private String roleId;
    private String roleName;
    private int vipLevel;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
