/*
 * Robolectric tests of the help centre that the float ball opens, with WebView posts captured by
 * the PostingWebView shadow. One test logs in and opens the help activity from the popup's service
 * icon. It then walks the service, forum and account tabs, checking what each loads or shows,
 * closes the activity and sees the ball return. The other test uses a different float config and
 * calls pageOpenedBy to check which pager page each icon lands on. Each test starts servers in
 * setUp and stops them in tearDown.
 */
package com.ixderia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.ixderia.sgsdk.sguser.adapter.SGGameServiceHelpAdapter;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGGameForum;
import com.ixderia.sgsdk.sguser.fragments.gameserivce.fragments.SGUserAccountFatherFragment;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.AccountStandIn;

import static com.ixderia.AccountScreens.ball;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.text;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HelpCentreTest.PostingWebView.class)
public class HelpCentreTest {

    /** Keeps what a WebView posts (Robolectric's WebView loads nothing). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * These are static so the test can read the last post after the WebView code has run; each
         * new post overwrites the one before.
         */
        static String url;
        static byte[] body;

        @Implementation
        protected void postUrl(String u, byte[] b) {
            url = u;
            body = b;
        }
    }

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    /** What the customer-service WebView shows: the page its post gets. */
    private static String postedPage() throws Exception {
        // Replays the captured post against the server, so the test can read the page a real
        // WebView would have shown.
        HttpURLConnection c = (HttpURLConnection) new URL(PostingWebView.url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(PostingWebView.body);
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body.
        return new Scanner(c.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\A").next();
    }

    @Test
    public void ballOpensServiceForumAndAccountTabsAndCloseBringsTheBallBack() throws Exception {
        AccountStandIn.Account player = AccountScreens.loginWithBall("123");
        view(AccountScreens.tapBall().getContentView(), "sguser_service").performClick();
        // Opening the help centre takes the ball away at once.
        assertNull(ball());
        // The help screen was started from the game, so its intent is taken from the game and the
        // activity is built from it.
        Intent intent = shadowOf(AccountScreens.game).getNextStartedActivity();
        SGGameServiceHelpActivity help = Robolectric.buildActivity(SGGameServiceHelpActivity.class, intent).setup().get();

        assertEquals("联系客服", text(help, "sg_title_text"));
        for (String tab : new String[]{"service", "forum", "account"}) {
            assertEquals(View.VISIBLE, view(help, "sguser_help_radio_button_" + tab).getVisibility());
        }
        assertTrue(PostingWebView.url.startsWith(AppSupport.server.baseUrl()));
        // The service page names the account and its mid, which shows the post carried the
        // logged-in user.
        assertTrue(postedPage().contains("账号 player03（" + player.mid + "）"));

        tap(help, "sguser_help_radio_button_forum");
        AppSupport.idleUntil(() -> shadowOf((WebView) view(help, "web_forum")).getLastLoadedUrl() != null);
        // Switching to the forum tab made exactly one sns/index request to the server.
        assertEquals(1, AppSupport.server.requestsTo("sns/index").size());
        String forum = shadowOf((WebView) view(help, "web_forum")).getLastLoadedUrl();
        assertTrue(forum.startsWith(AppSupport.server.baseUrl() + "/member_sg.php?"));
        // The forum URL must end with the username and the MD5 of the password, computed here with
        // the same helper the SDK's class provides.
        assertTrue(forum.endsWith("&username=player03&password=" + MD5Utils.getMD5String("secret12")));

        tap(help, "sguser_help_radio_button_account");
        AppSupport.idleUntil(() -> view(help, "account_name") != null);
        assertEquals("player03", text(help, "account_name"));

        tap(help, "sg_game_service_close");
        // Closing finishes the help activity, and the ball is back over the game.
        assertTrue(help.isFinishing());
        assertNotNull(ball());
    }

    /** Opens the help centre from the popup's icon and closes it again; returns the page it showed. */
    private static Object pageOpenedBy(String icon) {
        view(AccountScreens.tapBall().getContentView(), icon).performClick();
        SGGameServiceHelpActivity help = Robolectric.buildActivity(SGGameServiceHelpActivity.class,
                shadowOf(AccountScreens.game).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) view(help, "sg_service_help_view_pager");
        // The page is the adapter's item at the pager's current index, so it is a page object
        // rather than a view.
        Object page = ((SGGameServiceHelpAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The help centre is closed so the next call can tap the ball and open it again.
        tap(help, "sg_game_service_close");
        return page;
    }

    @Test
    public void withoutTheServicePageEachIconStillOpensItsOwnPage() {
        AccountScreens.loginWithBall("234");
        // With float config "234", the forum and account icons each still open their own page.
        assertTrue(pageOpenedBy("sguser_forum") instanceof SGGameForum);
        assertTrue(pageOpenedBy("sguser_account") instanceof SGUserAccountFatherFragment);
    }
}
