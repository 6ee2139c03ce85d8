/*
 * Draws the floating ball as a window-manager overlay and turns finger gestures into either a drag
 * or a tap. Touch events record where the finger went down and move the overlay through the
 * LayoutParams supplied by setParams. On release, a tap opens the SGFloatPopupWindow beside the
 * ball on the side facing the screen centre, while a drag snaps the ball to the nearest edge. A
 * tap also swaps the ball icon and schedules its restoration two seconds later through a Handler.
 */
package com.ixderia.sgsdk.sguser.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class SGFloatBallWindowView extends LinearLayout {
    /**
     * 记录小悬浮窗的宽度
     */
    public static int viewWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int viewHeight;

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    Context context;

    private LinearLayout popupLayout;

    View popupView;

    LayoutInflater inflater;

    private SGFloatPopupWindow window;

    private ImageView img;

	/**
	 * Created without a Looper argument, so it runs messages on the thread that constructed the
	 * view; message 0 puts back the default home icon after setImgBackground's delay.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				int imgTagRes = getResources().getIdentifier("sgtool_btn_home", "drawable",
						context.getPackageName());
				img.setBackgroundResource(imgTagRes);
			}
		}
	};

    public SGFloatBallWindowView(Context context) {
        super(context);
        this.context = context;

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Layouts, ids and drawables are resolved by name at runtime against the context's
        // package, so each named resource must exist there; getIdentifier returns 0 when it does
        // not.
        int layoutId = getResources().getIdentifier("sg_float_ball_window_view", "layout",
                context.getPackageName());
        LayoutInflater.from(context).inflate(layoutId, this);

        int smallWindowId = getResources().getIdentifier("small_window_layout", "id", context.getPackageName());
        View view = findViewById(smallWindowId);
        // Reads the declared width and height from the inner layout's params, in pixels, since
        // nothing has been measured yet at construction.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;

        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        int popupLayoutId = getResources().getIdentifier("sg_float_ppw_layout", "layout", context.getPackageName());
        // The popup content is inflated once here and reused by each of the four show methods,
        // which only change its orientation before displaying it.
        popupView = inflater.inflate(popupLayoutId, null);

        int popupId = getResources().getIdentifier("sg_popup", "id", context.getPackageName());
        popupLayout = (LinearLayout) popupView.findViewById(popupId);

        window = new SGFloatPopupWindow(context, popupView);

        int percentId = getResources().getIdentifier("percent", "id", context.getPackageName());
        img = (ImageView) view.findViewById(percentId);
    }

	private void setImgBackground() {
		int imgTipRes=getResources().getIdentifier("sgtool_btn_home_move", "drawable",
				context.getPackageName());
		img.setBackgroundResource(imgTipRes);
		// 2秒后恢复悬浮球的默认图标
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					handler.obtainMessage(0).sendToTarget();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are offsets inside the view and getRawX/getRawY are screen
                // coordinates; keeping the inner offset stops the ball jumping under the finger
                // while dragging.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，xDownInScreen和xInScreen相差不到10，且yDownInScreen和yInScreen相差不到10，则视为触发了单击事件。
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                float screenWidth = wm.getDefaultDisplay().getWidth();
                float screenHeight = wm.getDefaultDisplay().getHeight();
                if (Math.abs(xDownInScreen - xInScreen) < 10f
                        && Math.abs(yDownInScreen - yInScreen) < 10f) {
                    setImgBackground();
                    // The diagonals y = (H/W)x and y = H - (H/W)x split the screen into four
                    // triangles, and the four tests cover every combination of the two
                    // comparisons, so exactly one branch runs. With W=1080 and H=1920, a release
                    // at (1000,960) gives 960 <= 1777.8 and 960 >= 142.2, the right region. A
                    // release at (540,50) gives 50 <= 960 and 50 < 960, the top region.
                    if (yInScreen <= (screenHeight / screenWidth) * xInScreen && yInScreen >= -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕右侧区域
                        showRightPopupWindow();
                    } else if (yInScreen > (screenHeight / screenWidth) * xInScreen
                            && yInScreen < -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕左侧区域
                        showLeftPopupWindow();
                    } else if (yInScreen <= (screenHeight / screenWidth) * xInScreen
                            && yInScreen < -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕上方区域
                        showDownPopupWindow();
                    } else if (yInScreen > (screenHeight / screenWidth) * xInScreen
                            && yInScreen >= -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕下方区域
                        showUPPopupWindow();
                    }

                   // Sets the moving icon again after the popup is shown; the restore queued by
                   // setImgBackground still brings back the home icon two seconds later.
                   int imgTipRes=getResources().getIdentifier("sgtool_btn_home_move", "drawable",
                           context.getPackageName());
                   img.setBackgroundResource(imgTipRes);
                } else {
                    // 控制悬浮球向屏幕最近的边缘靠近
                    if (yInScreen <= (screenHeight / screenWidth) * xInScreen && yInScreen >= -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕右侧区域
                        xInScreen = screenWidth;
                        // Snapping reuses updateViewPosition, so the window x becomes screenWidth
                        // minus the finger's offset inside the view, not screenWidth itself.
                        updateViewPosition();
                    } else if (yInScreen > (screenHeight / screenWidth) * xInScreen
                            && yInScreen < -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕左侧区域
                        xInScreen = 0;
                        updateViewPosition();
                    } else if (yInScreen <= (screenHeight / screenWidth) * xInScreen
                            && yInScreen < -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕上方区域
                        yInScreen = 0;
                        updateViewPosition();
                    } else if (yInScreen > (screenHeight / screenWidth) * xInScreen
                            && yInScreen >= -(screenHeight / screenWidth) * xInScreen + screenHeight) {
                        // 屏幕下方区域
                        yInScreen = screenHeight;
                        updateViewPosition();
                    }
                }
                break;
            default:
                break;
        }
		// Consuming every event is what keeps MOVE and UP arriving after DOWN.
		return true;
	}

    //悬浮球在屏幕左侧时显示弹窗
    private void showLeftPopupWindow() {
        popupLayout.setOrientation(LinearLayout.HORIZONTAL);
        // measure(0, 0) passes an unspecified spec both ways, so the popup gets its natural size
        // for the orientation just set. Only the ball's position and width are then used.
        popupView.measure(0, 0);
        int[] location = new int[2];
        getLocationOnScreen(location);
        window.showAtLocation(this, Gravity.NO_GRAVITY, location[0] + this.getWidth(),
                (location[1]));
    }

    //悬浮球在屏幕右侧时显示弹窗
    private void showRightPopupWindow() {
        popupLayout.setOrientation(LinearLayout.HORIZONTAL);
        popupView.measure(0, 0);
        // Subtracting the popup's measured width puts its right edge at the ball's left edge.
        int w = popupView.getMeasuredWidth();
        int[] location = new int[2];
        getLocationOnScreen(location);
        window.showAtLocation(this, Gravity.NO_GRAVITY, location[0] - w,
                location[1]);
    }

    //悬浮球在屏幕下方时显示弹窗
    private void showUPPopupWindow() {
        popupLayout.setOrientation(LinearLayout.VERTICAL);
        popupView.measure(0, 0);
        int w = popupView.getMeasuredWidth();
        int h = popupView.getMeasuredHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Centres the popup above the ball. With the ball at (500,1800), width 100, and a 300x400
        // popup, it lands at (400,1400).
        window.showAtLocation(this, Gravity.NO_GRAVITY, location[0]
                        + this.getWidth() / 2 - w / 2, location[1] - h);

    }

    //小悬浮窗在指定按钮下方显示
    private void showDownPopupWindow() {
        popupLayout.setOrientation(LinearLayout.VERTICAL);
        // PopupWindow's own drop-down placement puts it directly below the ball, so no manual
        // measuring is needed.
        window.showAsDropDown(this);
    }

    public void setParams(WindowManager.LayoutParams params) {
        // Must be given the params the overlay was added with before any drag, since
        // updateViewPosition writes into them and hands them back to the window manager.
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // Example: the finger at screen (600,900), having pressed at (40,30) inside the view,
        // gives window position (560,870).
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Zero doubles as "not yet known". The value is cached in a static field after the
        // reflective lookup; if the lookup throws, it stays zero and is retried on the next call.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int dimenId = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
