package com.ixderia.sgsdk.sguser.interfaces;

/*
 * This interface is called when the user switches accounts
 */
public interface SGSwitchLoginCallBack {
    /**
     * Invoked from the float popup before the login screen is reopened for a switch.
     */
    void switchLogin();
}
