/*
 * Checks ServerUrl.rewrite with and without the sg.server system property. Unset, a URL comes back
 * unchanged. Set, the URL's scheme and host are replaced by the property's value, and its path and
 * query are kept.
 */
package com.ixderia;

import com.ixderia.sgsdkproject.sgtool.net.ServerUrl;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ServerUrlTest {

    @After
    public void tearDown() {
        // System properties are process-wide, so clearing this one keeps the redirect out of later
        // tests that run in the same JVM.
        System.clearProperty("sg.server");
    }

    @Test
    public void urlsGoToTheSetServerKeepingPathAndQuery() {
        String url = "http://uc.adsdk.example/api.php?s=/index/g3config";
        assertEquals(url, ServerUrl.rewrite(url));

        System.setProperty("sg.server", "http://127.0.0.1:18080");
        assertEquals("http://127.0.0.1:18080/api.php?s=/index/g3config", ServerUrl.rewrite(url));
        // An https source also takes the server's http scheme. A URL with no path keeps its query
        // directly after the server, with no slash added.
        assertEquals("http://127.0.0.1:18080/sdk/pay/order_log.php", ServerUrl.rewrite("https://uc.sdk-vendor.example/sdk/pay/order_log.php"));
        assertEquals("http://127.0.0.1:18080?a=1", ServerUrl.rewrite("http://host.example?a=1"));
    }
}
