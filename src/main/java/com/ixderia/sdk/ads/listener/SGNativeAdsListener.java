/*
 * A single callback that hands native ad data back as one string.
 */
package com.ixderia.sdk.ads.listener;

public interface SGNativeAdsListener {

    void onResponse(String data);

}
