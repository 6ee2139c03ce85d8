/*
 * Robolectric tests of the SDK's float ball over the game, each against fresh servers that setUp
 * starts and tearDown stops. The first test logs in through the real-name step. It then checks
 * that the ball is there across a game pause and resume, where it settles after a drag, and which
 * icons its popup shows. A second test checks that createFloat and removeFloat start and stop the
 * float window service, and a third taps the ball in three places to check where the popup opens.
 * AccountScreens.ball finds the ball among the window manager's views, so each check reads only
 * what is attached at that moment.
 */
package com.ixderia;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.service.SGFloatWindowService;
import com.soul.sdk.SGProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountStandIn;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.ball;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void ballFollowsTheGameDragsToAnEdgeAndOpensTheConfiguredIcons() {
        // realNameAuth = 1 makes the login stop at a real-name screen, which the test waits for
        // and then closes.
        account.realNameAuth = 1;
        account.floatConfig = "123";
        AccountStandIn.Account player = account.addAccount("player03", "secret12", AccountScreens.imei());
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        type(login, "sg_input_account", "player03");
        type(login, "sg_input_password", "secret12");
        tap(login, "sg_fast_login");
        AppSupport.idleUntil(() -> view(login, "sg_rn_close") != null);
        tap(login, "sg_rn_close");
        // The user id the SDK now reports must be the mid the account server gave this account.
        assertEquals(player.mid, SGProxy.getInstance().getUserInfos().getUserId());
        AccountScreens.closeLogin();

        assertNotNull(ball());
        // Pausing the game takes the ball off the window manager, and resuming brings it back, so
        // the view is looked up again after the resume.
        AppSupport.game.pause();
        assertNull(ball());
        AppSupport.game.resume();
        View ball = ball();
        assertNotNull(ball);

        int width = AccountScreens.game.getWindowManager().getDefaultDisplay().getWidth();
        // When it is dropped near the right edge, the ball is expected to end at x = width - 10.
        // On a 480-pixel display it is dragged to 420 and must end at 470.
        AccountScreens.drag(ball, 10, 300, width - 60, 310);
        assertEquals(width - 10, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);

        PopupWindow popup = AccountScreens.tapBall();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, view(popup.getContentView(), "sguser_service").getVisibility());
        assertEquals(View.VISIBLE, view(popup.getContentView(), "sguser_forum").getVisibility());
        assertEquals(View.VISIBLE, view(popup.getContentView(), "sguser_account").getVisibility());
        // With float config "123", the service, forum and account icons show and switch-login
        // stays hidden.
        assertEquals(View.GONE, view(popup.getContentView(), "sguser_switch_login").getVisibility());
    }

    @Test
    public void removeFloatStopsTheBallServiceThatCreateFloatStarted() {
        Application app = RuntimeEnvironment.getApplication();
        AppSupport.startGame();
        // Each call removes one recorded start. The empty loop drains those the game start made,
        // so the next start read is the one createFloat asked for.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the start itself asked for
        }
        SGSDKManager.createFloat();
        assertEquals(SGFloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        SGSDKManager.removeFloat();
        // removeFloat starts nothing more; the service appears in the stopped list instead.
        assertNull(shadowOf(app).getNextStartedService());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(SGFloatWindowService.class.getName(), stopped.getComponent().getClassName());
    }

    /** Taps the ball at screen point (x, y), closes the popup it opened; returns its x, y, width, height. */
    private static int[] popupAt(int x, int y) {
        // The start and end points are the same, so drag sends no move event and this acts as a
        // tap.
        AccountScreens.drag(ball(), x, y, x, y);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's window position is read from its root view's WindowManager params.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        popup.dismiss();
        // measure(0, 0) is an unspecified measure, which gives the content's own width and height
        // even after the popup is dismissed.
        popup.getContentView().measure(0, 0);
        return new int[]{at.x, at.y, popup.getContentView().getMeasuredWidth(), popup.getContentView().getMeasuredHeight()};
    }

    @Test
    public void popupOpensBesideTheBallOnTheLeftAndRightAndAboveItAtTheBottom() {
        AccountScreens.loginWithBall("123");
        shadowOf(Looper.getMainLooper()).idle(); // the ball is laid out before a user can tap it
        View ball = ball();
        // at is fetched once; its x and y are read again after each drag below and taken as the
        // ball's place at that time.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ball.getLayoutParams();
        int size = ball.getWidth();
        int[] popup = popupAt(at.x + 10, at.y + 10);
        // Near the left edge the popup opens to the ball's right, level with the ball's top.
        assertEquals(at.x + size, popup[0]);
        assertEquals(at.y, popup[1]);

        AccountScreens.drag(ball, 10, 10, 300, at.y + 10);
        popup = popupAt(at.x + 10, at.y + 10);
        // After the drag to x 300, it opens on the ball's left: its x is the ball's x less the
        // popup width.
        assertEquals(at.x - popup[2], popup[0]);
        assertEquals(at.y, popup[1]);

        AccountScreens.drag(ball, 10, 10, 160, 440);
        popup = popupAt(at.x + 10, at.y + 10);
        // Near the bottom it is centred above the ball. With ball x 100, size 60 and popup width
        // 200, x = 100 + 30 - 100 = 30, and y is the ball's y less the popup height.
        assertEquals(at.x + size / 2 - popup[2] / 2, popup[0]);
        assertEquals(at.y - popup[3], popup[1]);
    }
}
