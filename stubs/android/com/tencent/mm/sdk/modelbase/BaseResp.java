/* Stand-in for the WeChat SDK (not available): WeChat's answer; the type tells its kind (5 = pay). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
