package com.privivex.third.util;

import com.ixderia.sgsdkproject.sgtool.SGStreamTools;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP GET for the pay orders; call it off the main thread.
 */
public class HttpUtil {

    /** GET with the params as a UTF-8 query; the reply body, or null on any failure. */
    public static String getRequest(HashMap<String, String> params, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            StringBuilder full = new StringBuilder(url);
            // Uses & when the URL already has a query: "a?x=1" with {k:v} gives "a?x=1&k=v".
            char sep = url.indexOf('?') < 0 ? '?' : '&';
            // params must not be null. The HashMap's iteration order sets the parameter order, so
            // that order is not fixed.
            for (Map.Entry<String, String> e : params.entrySet()) {
                full.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                sep = '&';
            }
            // A null body and a null content type make this a GET.
            byte[] reply = SGStreamTools.request(full.toString(), null, null);
            return reply == null ? null : new String(reply, "UTF-8");
        } catch (Exception e) {
            // Logged always, since SGLog.e does not depend on debug mode.
            SGLog.e("HttpUtil", String.valueOf(e));
            return null;
        }
    }

    /**
     * The WeChat order request. No DES key exists in the code, so the request goes as getRequest
     * sends it and the reply is not decoded.
     */
    public static String getRequestDes(HashMap<String, String> params, String url) {
        return getRequest(params, url);
    }
}
