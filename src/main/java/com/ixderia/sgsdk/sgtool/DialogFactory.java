/*
 * Keeps the most recently shown login dialog in a static field so dismissDialog can close it
 * later; dismissDialog needs an earlier showDialog call, because the field starts null.
 */
package com.ixderia.sgsdk.sgtool;

import android.app.Dialog;
import android.content.Context;

import com.ixderia.sgsdk.sguser.view.SGLoginDialog;

public class DialogFactory {


    private static Dialog dialog;

    public static void showDialog(Context context) {
        dialog = new SGLoginDialog(context);
        dialog.show();
    }

    public static void dismissDialog() {
        dialog.dismiss();
    }
}
