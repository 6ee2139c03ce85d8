package com.ixderia.sgsdk.sguser.interfaces;

/**
 * Mirrors SGLoginCallBack for registration results.
 */
public interface SGRegisterCallBack {
    void registerSuccess(String type, String tuid);
    void registerFail(int registerType,String msg);
}
