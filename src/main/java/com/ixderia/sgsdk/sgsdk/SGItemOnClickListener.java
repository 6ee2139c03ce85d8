package com.ixderia.sgsdk.sgsdk;

/**
 * SDK 回调
 */

public interface SGItemOnClickListener {
     /**
      * position is the list row whose button was clicked.
      */
     void onclick(int position);
}
