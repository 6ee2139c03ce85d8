/*
 * Stand-in for the Cocos2d-x JS game's activity: the game itself is not part of this build.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
