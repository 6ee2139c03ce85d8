package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.toolbox.HurlStack;

/**
 * Points every outgoing request at one server when the JVM property sg.server is set
 * (for example http://127.0.0.1:18080): the scheme, host and port of the URL are replaced,
 * the path and query are kept. Unset, URLs are used as written.
 */
public final class ServerUrl implements HurlStack.UrlRewriter {

    public static final ServerUrl REWRITER = new ServerUrl();

    public static String rewrite(String url) {
        // Read on every call, so setting or clearing the property applies to the next request.
        String server = System.getProperty("sg.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        int queryStart = url.indexOf('?', scheme + 3);
        if (pathStart < 0 || (queryStart >= 0 && queryStart < pathStart)) {
            pathStart = queryStart;
        }
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }

    @Override
    public String rewriteUrl(String originalUrl) {
        return rewrite(originalUrl);
    }
}
