/*
 * Stand-in for the app's backend (test code, not part of the app): a small HTTP server on
 * 127.0.0.1 that answers every call of com.zenlevio.video.app.Api under /YiliaoVideo/Server/
 * with the JSON the app's model beans read, and serves the media files (/media/) and web pages
 * (/page/) that its replies point to. State lives in memory (Store) and starts from seed.json.
 */
package com.zenlevio.video.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final String PREFIX = "/YiliaoVideo/Server/";

    private final Store store = new Store();
    private final Map<String, Req.Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile CountDownLatch audioHold;

    private BackendServer(int port) throws IOException {
        ContentRoutes.register(routes, store);
        AccountRoutes.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::api);
        http.createContext("/media/", this::media);
        http.createContext("/page/", this::page);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's BASE_URL for this server, e.g. http://127.0.0.1:8080/YiliaoVideo/Server/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued to phone by user/sendCode.do and not used yet, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Answers user/getVersion.do with this versionCode, as a server with a newer release does. */
    public void setVersionCode(String versionCode) {
        synchronized (store) {
            store.seed.getAsJsonObject("version").addProperty("versionCode", versionCode);
        }
    }

    /**
     * Makes the call at path (as in Api, e.g. "video/getVideoDetail.do") fail as a broken server or network does:
     * with this HTTP status and no JSON, or, for status 0, a connection closed with no answer.
     */
    public void fail(String path, int status) {
        failing.put(path, status);
    }

    /** Answers every call again. */
    public void failNone() {
        failing.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(Integer.getInteger("zenlevio.server.port", 8080));
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- handlers ----

    private void api(HttpExchange ex) throws IOException {
        Integer failure = failing.get(ex.getRequestURI().getPath().substring(PREFIX.length()));
        if (failure != null) {
            if (failure == 0) {
                ex.close();
            } else {
                send(ex, failure, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject reply;
        int status = 200;
        try {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            Req.Route route = routes.get(ex.getRequestURI().getPath().substring(PREFIX.length()));
            if (route == null) {
                status = 404;
                reply = Req.fail(404, "no such call: " + ex.getRequestURI().getPath());
            } else {
                synchronized (store) {
                    try {
                        reply = route.handle(new Req(store, p));
                    } catch (Store.ApiError e) {
                        reply = Req.fail(e.code, e.getMessage());
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Req.fail(500, String.valueOf(e));
        }
        String json = absolute(reply, origin(ex)).toString();
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Holds (true) or lets go (false) the answers for .mp3 files, as a slow network would: a download then
     * gets half of the file and waits for the rest until it is let go.
     */
    public void holdAudio(boolean hold) {
        CountDownLatch old = audioHold;
        audioHold = hold ? new CountDownLatch(1) : null;
        if (old != null) {
            old.countDown();
        }
    }

    /** The seed files under backend/media/, with byte ranges for players. */
    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        byte[] data = name.contains("..") ? null : files.computeIfAbsent(name, n -> {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/media/" + n)) {
                return in == null ? new byte[0] : readAll(in);
            } catch (IOException e) {
                return new byte[0];
            }
        });
        if (data == null || data.length == 0) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = data.length - 1, status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            if (!ends[0].isEmpty()) {
                from = Integer.parseInt(ends[0].trim());
                to = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1].trim()));
            } else if (!ends[1].isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(ends[1].trim()));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(data, from, part, 0, part.length);
        CountDownLatch hold = audioHold;
        if (hold != null && name.endsWith(".mp3")) {
            // a slow network: the first half now, the rest once let go
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, part.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(part, 0, part.length / 2);
                out.flush();
                hold.await();
                out.write(part, part.length / 2, part.length - part.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        send(ex, status, type, part);
    }

    /** Share, banner and download pages: seed "pages", or video-/voice-/article-/column-ID. */
    private void page(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/page/".length());
        String title = null, text = null;
        synchronized (store) {
            JsonElement fixed = store.seed.getAsJsonObject("pages").get(key);
            JsonObject it = key.contains("-") ? store.item(key.substring(key.indexOf('-') + 1)) : null;
            if (fixed != null) {
                title = fixed.getAsJsonArray().get(0).getAsString();
                text = fixed.getAsJsonArray().get(1).getAsString();
            } else if (it != null) {
                title = Store.s(it, "name");
                text = Store.s(it, key.startsWith("article-") ? "article" : "detail");
            }
        }
        if (title == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text == null ? "" : text).replace("\n", "<br>") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- plumbing ----

    private String origin(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    /** A copy of e in which the seed's relative media and page paths become absolute URLs. */
    static JsonElement absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolute(x.getValue(), origin));
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, origin));
            }
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/media/") || s.startsWith("/page/")) {
                return new JsonPrimitive(origin + s);
            }
        }
        return e;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    into.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
