/*
 * Called on exit; UserProxy passes null when the plugin lacks exit.
 */
package com.soul.sdk.plugin.user;

import java.util.Map;

public interface IExitListener {
    void onExit(Map<String, String> result);
}
