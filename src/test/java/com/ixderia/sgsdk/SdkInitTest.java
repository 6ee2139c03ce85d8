/*
 * Tests the SDK init request sent at game start and the server config it passes to the host SDK.
 * Init fails when LoginSupport.account.appKey differs from the key the game sends, or when
 * index/sInit is rerouted to an unusable reply. Calling SGProxy.init again after restoring the key
 * retries it.
 */
package com.ixderia.sgsdk;

import com.ixderia.AppSupport;
import com.ixderia.PriviVex;
import com.ixderia.superbrain.LaunchActivity;
import com.privivex.third.pay.SoulPay;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.DataConfigLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SDK init request and the host SDK's server config. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Before
    public void setUp() throws Exception {
        LoginSupport.startServers();
        // A WeChat pay URL left over from a previous test would hide an init that never set one.
        SoulPay.setWXPAYurl(null);
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void initThroughTheBridgeDecryptsTheReplyAndSetsTheWeChatPayUrl() throws Exception {
        LoginSupport.startGame();
        // Init is logged with the app id and channel, and the request body's appkey field carries
        // the manifest's key.
        assertTrue(LoginSupport.logged("AppLog", "init appId=toutiao-app-id channel=ixderia"));
        assertEquals("sg-app-key", new org.json.JSONObject(AppSupport.server.requestsTo("index/sInit").get(0).body)
                .optString("appkey"));
        // A good reply sets the pay URL under the server's base URL.
        assertEquals(AppSupport.server.baseUrl() + "/pay/wxPay.php", SoulPay.getWXPAYurl());
    }

    @Test
    public void aRefusedOrUnreadableInitReplyShowsFailure() throws Exception {
        LoginSupport.account.appKey = "another-app";
        LaunchActivity game = AppSupport.startGame();
        AppSupport.idleUntil(() -> ShadowToast.showedToast("初始化失败"));

        LoginSupport.account.appKey = "sg-app-key";
        // A plain JSON reply, even with code 2000, must fail init and leave the pay URL unset.
        AppSupport.server.route("index/sInit", r -> "{\"code\":2000,\"wx_pay_url\":\"http://x/\"}");
        // Cleared so the earlier failure toast cannot satisfy the next wait.
        ShadowToast.reset();
        SGProxy.getInstance().init(game, false, false, null);
        AppSupport.idleUntil(() -> ShadowToast.showedToast("初始化失败"));
        assertFalse(ShadowToast.showedToast("初始化成功"));
        assertNull(SoulPay.getWXPAYurl());
    }

    @Test
    public void serverConfigReachesTheGameOnlyOnceTheServerGivesIt() {
        LoginSupport.account.appKey = "another-app";
        LoginSupport.account.cpConfig.put("ads", 1);
        LoginSupport.account.cpConfig.put("is_show_gzh", 1);
        LaunchActivity game = AppSupport.startGame();
        // The config request goes out even when init fails, but the game keeps ads 0 and no GZH
        // flag until a good init.
        AppSupport.idleUntil(() -> !AppSupport.server.requestsTo("index/sConfig").isEmpty() && ShadowToast.showedToast("初始化失败"));
        assertEquals(0, PriviVex.getAdsServerConfig());
        assertFalse(PriviVex.isShowGZH());

        LoginSupport.account.appKey = "sg-app-key";
        SGProxy.getInstance().init(game, false, false, null);
        AppSupport.idleUntil(() -> PriviVex.getAdsServerConfig() == 1);
        assertTrue(PriviVex.isShowGZH());
        // The fallback 1 is used only when the key is absent, so 3 shows that the server's config
        // arrived.
        assertEquals(3, DataConfigLoader.getInstance().getSdkServerConfigJSON().optInt("is_realname_auth", 1));
    }
}
