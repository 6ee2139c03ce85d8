/*
 * Receives the cp part of the server config, called on the main thread from
 * SGProxy.onCpServerConfig.
 */
package com.soul.sdk.common;

import com.ixderia.analytics.utils.json.KJSONObject;

public interface CpServerConfigRequestCallback {
    void onCallback(KJSONObject cpConfig);
}
