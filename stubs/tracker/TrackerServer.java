// Stand-in for the embedded tracker's server (mivetra.android_wis.Mivetra), which can't be had: a
// plain HTTP server on 127.0.0.1 (a free port) that answers the tracker's GET requests in the form
// its code parses, and keeps every request it receives (path and query parameters) in memory.
//   /d                 page view ("standart"): a JSON array of calls for the page (CustomRequest),
//                      the ones added with addPageCall, "[]" when there are none.
//   /t, /u, /platform/sendnot.php
//                      event/click track, push registration, push preview: "{}" (the tracker
//                      does not read the body).
//   /pn/gm.php         push message asked by wisqid: the JSON object put with putMessage, else "{}".
//   /appinboxcat       app inbox list: a JSON array of the messages added with addInboxMessage.
// The app reaches it through Mivetra._cburl (set it to url).
package tracker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrackerServer {

    /**
     * One request as it arrived: its path (for example "/d") and its query parameters.
     */
    public static class Received {
        public final String path;
        public final Map<String, String> params;

        Received(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    /**
     * "http://127.0.0.1:<port>/" once started.
     */
    public String url;

    private HttpServer server;
    private final List<Received> received = new ArrayList<>();
    private final List<String> pageCalls = new ArrayList<>();
    private final List<String> inboxMessages = new ArrayList<>();
    private final Map<String, String> messages = new HashMap<>();

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Adds one call to every later page-view answer, e.g. addPageCall("_sc", "{\"n\":\"a\",\"v\":\"1\"}").
     */
    public synchronized void addPageCall(String name, String argumentJson) {
        pageCalls.add("{\"" + name + "\":" + argumentJson + "}");
    }

    public synchronized void putMessage(String wisqid, String messageJson) {
        messages.put(wisqid, messageJson);
    }

    public synchronized void addInboxMessage(String messageJson) {
        inboxMessages.add(messageJson);
    }

    public synchronized List<Received> requests() {
        return new ArrayList<>(received);
    }

    /**
     * The first request received on path, waiting up to millis for it; null if none came.
     */
    public synchronized Received await(String path, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            for (Received r : received) {
                if (r.path.equals(path)) {
                    return r;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String body;
        synchronized (this) {
            received.add(new Received(path, params));
            notifyAll();
            if (path.equals("/d")) {
                body = "[" + String.join(",", pageCalls) + "]";
            } else if (path.equals("/appinboxcat")) {
                body = "[" + String.join(",", inboxMessages) + "]";
            } else if (path.equals("/pn/gm.php") && messages.get(params.get("wisqid")) != null) {
                body = messages.get(params.get("wisqid"));
            } else {
                body = "{}";
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                // The tracker appends a few values unencoded; those are kept as sent.
                params.put(name, value);
            }
        }
        return params;
    }

    public static void main(String[] args) throws Exception {
        final TrackerServer tracker = new TrackerServer();
        tracker.start();
        System.out.println("tracker stand-in listening at " + tracker.url);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                tracker.stop();
            }
        }));
        Thread.currentThread().join();
    }
}
