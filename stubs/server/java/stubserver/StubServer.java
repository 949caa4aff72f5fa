/*
 * Stand-in for the app's backend server (ApiClient.httpHost and ApiClient.taobaoHost), for tests
 * and local runs. Written from the app's callers (ApiService, FileDownloadApi, the response
 * models); it is not the product's real server. HTTP plumbing, the envelope and static files live
 * here; the state and the behaviour of every api path live in Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Envelope of every api/ answer (always HTTP 200): {"code":0,"status":0,"info":"ok","msg":"ok",
 * "data":...}. code and status carry the same number, info and msg the same text. Codes are in
 * Store: 0 success, 401 token missing or unknown (login expired), 4031 no activity times left,
 * 400 refused request, 404 unknown item, 500 server fault. A path the server does not know gets
 * HTTP 404.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** 1x1 transparent PNG, served for every image URL under img/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    final Store store;
    private final boolean log;

    private StubServer(HttpServer http, ExecutorService pool, boolean log) throws IOException {
        this.http = http;
        this.pool = pool;
        this.log = log;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(readResource("/stubserver/data.json"), base);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. Each start has fresh data. */
    public static StubServer start(int port) {
        return start(port, false);
    }

    private static StubServer start(int port, boolean log) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer s = new StubServer(http, pool, log);
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** For example http://127.0.0.1:40123/ (for ApiClient.httpHost and ApiClient.taobaoHost). */
    public String baseUrl() {
        return base;
    }

    /**
     * Sets the version api/version offers (data.json: config.latest_version, "3.1.0"). The app sends
     * "3.0.0", so "3.0.0" here means no upgrade is offered.
     */
    public StubServer setLatestVersion(String version) {
        store.setLatestVersion(version);
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Port from args[0], else system property stub.port, else 8080. Runs until killed. */
    public static void main(String[] args) {
        String p = args.length > 0 ? args[0] : System.getProperty("stub.port", "8080");
        StubServer s = start(Integer.parseInt(p.trim()), true);
        System.out.println("stub server listening on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (log) System.out.println(ex.getRequestMethod() + " /" + path + (query.isEmpty() ? "" : " " + query)
                    + (body.length > 0 ? " " + new String(body, StandardCharsets.UTF_8) : ""));
            if (path.equals("api") || path.startsWith("api/")) {
                api(ex, path, query, body);
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("video/")) {
                send(ex, 200, "video/mp4", ("stub video " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("h5/")) {
                String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h1>" + path.substring(3) + "</h1><p>stub page</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("download/")) {
                String name = path.substring("download/".length());
                if (name.equals(store.apkName())) {
                    send(ex, 200, "application/vnd.android.package-archive", apk(name));
                } else {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                }
            } else if (ex.getRequestMethod().equals("GET") && !path.isEmpty()) {
                // Search suggestions (taobaoHost): "sug?q=word", or the keyword itself as the path.
                String word = query.containsKey("q") ? query.get("q") : path;
                JsonObject o = new JsonObject();
                o.add("result", store.suggest(word));
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> query, byte[] body) throws IOException {
        Store.Req r = new Store.Req(path, query, parseBody(body), token(ex, query));
        JsonObject env = new JsonObject();
        int code;
        JsonElement data = null;
        int http = 200;
        try {
            data = store.call(r);
            code = Store.OK;
        } catch (Store.Fail f) {
            code = f.code;
            r.info = f.getMessage();
            if (f.code == Store.NO_PATH) {
                code = Store.NOT_FOUND;
                http = 404;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = Store.ERROR;
            r.info = "服务器开小差了，请稍后再试";
        }
        env.addProperty("code", code);
        env.addProperty("status", code);
        env.addProperty("info", r.info);
        env.addProperty("msg", r.info);
        env.add("data", data);
        String json = GSON.toJson(env);
        if (log) System.out.println("  -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        send(ex, http, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Header "token"; also "Authorization: Bearer x" or query "token". */
    private static String token(HttpExchange ex, Map<String, String> query) {
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null || t.isEmpty()) {
            String a = ex.getRequestHeaders().getFirst("Authorization");
            if (a != null && a.regionMatches(true, 0, "Bearer ", 0, 7)) t = a.substring(7).trim();
        }
        if (t == null || t.isEmpty()) t = query.get("token");
        return t == null ? "" : t.trim();
    }

    private static JsonObject parseBody(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            // form-encoded bodies are read as key=value pairs
            JsonObject o = new JsonObject();
            parseQuery(s).forEach(o::addProperty);
            return o;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String readResource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing class path resource " + name);
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** A small zip with the APK's layout (not installable), so the upgrade download has a file. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<!-- stub " + name + " -->\n<manifest package=\"com.syrator\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{'d', 'e', 'x', '\n', '0', '3', '5', 0});
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
