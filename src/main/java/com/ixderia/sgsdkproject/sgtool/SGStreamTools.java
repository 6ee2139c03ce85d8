package com.ixderia.sgsdkproject.sgtool;

import com.ixderia.sgsdkproject.sgtool.net.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SGStreamTools {

    /** Reads the whole stream as UTF-8 text. */
    public static String getValue(InputStream in) throws IOException {
        // The whole stream is buffered before decoding, so a multi-byte character split across two
        // reads stays whole.
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    /**
     * POSTs the JSON body and returns the raw reply bytes; null on any failure (never throws).
     */
    public static byte[] SendRequest(String url, String body) {
        return request(url, "application/json; charset=UTF-8", body);
    }

    /**
     * One request through sg.server: a GET when body is null, else a POST of the body with the
     * given content type. The reply bytes of a 2xx answer; null on any failure (never throws).
     */
    public static byte[] request(String url, String contentType, String body) {
        HttpURLConnection conn = null;
        try {
            // Rewritten through ServerUrl first, so sg.server redirects these requests like the
            // Volley ones.
            conn = (HttpURLConnection) new URL(ServerUrl.rewrite(url)).openConnection();
            // 10 s for connecting and 10 s for reading; a timeout is caught below and gives null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes(StandardCharsets.UTF_8));
                os.close();
            }
            // Only codes 200..299 pass; for example 404 / 100 = 4, so the answer is null.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Bad URLs, I/O errors and timeouts all end here, so callers cannot tell them apart.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads until read returns -1 at end of stream.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
