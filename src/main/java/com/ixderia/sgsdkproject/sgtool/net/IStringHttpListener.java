/*
 * Callback pair that VolleyRequest calls with either the reply text or the Volley error.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

public interface IStringHttpListener {
    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
