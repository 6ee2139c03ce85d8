/*
 * Stand-in for the project's servers (test scope): one JDK HttpServer on a free loopback port.
 * Each server kind registers its routes, keyed by the "s=" query value (api.php) or by the path.
 * start() points the app at it through the sg.server system property.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    /** One request: its path, the "s=" value, and the query and form fields together. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String route;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, String route, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.route = route;
            this.params = params;
            this.body = body;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        /** Returns the reply body; null answers 404. */
        String handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> contentTypes = new ConcurrentHashMap<>();
    private final Set<String> binary = ConcurrentHashMap.newKeySet();
    /** Every request served, in order, for tests to inspect. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on a free port and points sg.server at it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        System.setProperty("sg.server", s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Stops serving. sg.server keeps pointing here, so a request still under way from the test
     * that ends is refused on loopback instead of going to the placeholder host in its URL.
     */
    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for an "s=" value (such as "index/sInit") or a path (such as "/pay/aliPay.php"). */
    public void route(String key, Handler handler) {
        routes.put(key, handler);
        contentTypes.remove(key);
        binary.remove(key);
    }

    public interface BytesHandler {
        byte[] handle(Request request) throws Exception;
    }

    /** Registers a handler whose reply is raw bytes, sent as application/octet-stream. */
    public void routeBytes(String key, BytesHandler handler) {
        route(key, "application/octet-stream", r -> new String(handler.handle(r), StandardCharsets.ISO_8859_1));
        binary.add(key);
    }

    public void route(String key, String contentType, Handler handler) {
        routes.put(key, handler);
        contentTypes.put(key, contentType);
        binary.remove(key);
    }

    /** The requests served for one route key, oldest first. */
    public List<Request> requestsTo(String key) {
        List<Request> found = new CopyOnWriteArrayList<>();
        for (Request r : requests) {
            if (key.equals(r.route)) {
                found.add(r);
            }
        }
        return found;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("form-urlencoded")) {
            parseForm(body, params);
        }
        String path = ex.getRequestURI().getPath();
        String s = params.get("s");
        String key = s != null && routes.containsKey(s) ? s : path;
        Request request = new Request(ex.getRequestMethod(), path, key, params, body);
        requests.add(request);
        Handler handler = routes.get(key);
        String reply = null;
        int status = 404;
        try {
            if (handler != null) {
                reply = handler.handle(request);
                status = reply == null ? 404 : 200;
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] out = (reply == null ? "not found" : reply)
                .getBytes(status == 200 && binary.contains(key) ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        String ct = contentTypes.get(key);
        ex.getResponseHeaders().set("Content-Type", ct != null ? ct : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
