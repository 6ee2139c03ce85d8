package com.ixderia.sgsdk.sgsdk;

/**
 * SDK 回调
 */

public interface SGItemOnClickListener {
     /**
      * status carries the result code of the click to the SDK caller.
      */
     void onclick(int status);
}
