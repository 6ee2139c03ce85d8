/*
 * Reports whether an order event request succeeded; OrderEventMrg passes true for a 2xx reply, on
 * the main thread.
 */
package com.soul.sdk.game.order;

public interface IOrderCallback {
    void onCallback(boolean isSuccess);
}
