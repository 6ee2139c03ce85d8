/*
 * Lets callers ask a plugin whether it supports a named method.
 */
package com.ixderia.sdk.ads.plugin;

public interface SGPlugin {
     boolean isSupportMethod(String methodName);
}
