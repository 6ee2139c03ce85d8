/*
 * Shows a title-less dialog whose content comes from the sg_dialog_layout resource, resolved by
 * name in the context's package.
 */
package com.ixderia.sgsdk.sguser.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class SGLoginDialog extends Dialog {

    private Context mContext;

    public SGLoginDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public SGLoginDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int layoutId = mContext.getResources().getIdentifier("sg_dialog_layout", "layout",
                mContext.getPackageName());
        setContentView(layoutId);

    }
}
