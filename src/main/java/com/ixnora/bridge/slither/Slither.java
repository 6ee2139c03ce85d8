/*
 * Lazily creates one shared instance whose single check compares the device's app key with a fixed
 * string.
 */
package com.ixnora.bridge.slither;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

public class Slither {
    private static Slither INSTANCE;

    private Slither(){
    }

    public static Slither getInstance(){
        if (INSTANCE == null){
            synchronized (Slither.class){
                if (INSTANCE == null){
                    INSTANCE = new Slither();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isSliter(Context context){
        boolean res = false;
        // Calling equals on the literal makes a null app key yield false instead of throwing.
        if ("YOUR_APP_KEY".equals(DeviceUtil.getAppKey(context))){
            res = true;
        }
        return res;
    }
}
