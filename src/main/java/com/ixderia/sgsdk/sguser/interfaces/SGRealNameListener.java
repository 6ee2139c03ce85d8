package com.ixderia.sgsdk.sguser.interfaces;

import android.os.Bundle;

/*
 * This interface receives the result of a real-name request
 */
public interface SGRealNameListener {

    /**
     * Receives a status code, message and optional extra data from a real-name request.
     */
    void onRequestCallback(final int statusCode, final String msg, final Bundle bundle);
}
