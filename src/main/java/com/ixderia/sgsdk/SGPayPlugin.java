/*
 * Exposes payment to the host framework by forwarding pay to the shared SGSdkProxy; it reports
 * plugin type 201 and answers false for every optional method name.
 */
package com.ixderia.sgsdk;

import android.app.Activity;

import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayPluginAdapter;

public class SGPayPlugin extends PayPluginAdapter {

    @Override
    public void pay(Activity activity, PayParams payParams, IPayCallBack payCallBack) {
        SGSdkProxy.getInstance().pay(activity, payParams, payCallBack);
    }

    @Override
    public int getPayPluginType() {
        return 201;
    }

    @Override
    public boolean isSupportMethod(String action) {
        return false;
    }

}
