/*
 * Static fields hold at most one ball view and the WindowManager that added it. createFloatWindow
 * sets both, and removeFloatWindow uses that stored manager and clears the view, so removing does
 * nothing before a create. The window type follows the API level, and the flags let touches
 * outside the ball reach the game while the ball never takes focus.
 */
package com.ixderia.sgsdk.sguser.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Owns the one float ball shown over the game as an overlay window.
 */
public class SGFloatBallWindowManager {

    private static SGFloatBallWindowView floatBall;
    private static WindowManager windowManager;

    /** Adds the ball at the left edge, mid-height; does nothing while one is shown. */
    public static void createFloatWindow(Context context) {
        if (floatBall != null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatBall = new SGFloatBallWindowView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = SGFloatBallWindowView.viewWidth;
        params.height = SGFloatBallWindowView.viewHeight;
        params.x = 0;
        // Gravity LEFT|TOP makes x and y offsets from the top-left corner, so on a 1920-pixel-high
        // screen the ball's top edge sits at y 960.
        params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        floatBall.setParams(params);
        windowManager.addView(floatBall, params);
    }

    public static void removeFloatWindow(Context context) {
        if (floatBall != null) {
            windowManager.removeView(floatBall);
            // Clearing the view lets the next createFloatWindow call add a new ball.
            floatBall = null;
        }
    }
}
