/*
 * Stand-in for the Cocos2d-x JavaScript bridge: there is no JS engine, so a script is logged and
 * kept in order in scripts.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new CopyOnWriteArrayList<String>();

    public static int evalString(String script) {
        Log.i("Cocos2dxJsBridge", script);
        scripts.add(script);
        return 0;
    }
}
