/*
 * Stand-in for the platform's backend (the real one can't be had): a small working server that
 * speaks the app's own protocol on this machine. Requests are POST JSON, most of them
 * {"ReqEncryptData":"<AES(json)>"} (app.util.AesUtils with AppConstants.signKey), a few plain; the
 * answer is {"code":int,"msg":String,"data":...} with code 0 for success and, for the app's
 * BaseResponse<String> calls, data = AES(json). Logged-in calls are checked against the
 * X-REFRESH-SECRET / X-REFRESH-SESSION pair issued at login (unknown pair: code 401 请先登录).
 * Each endpoint is one entry of the route table (path, flags, handler); the state lives in Store,
 * seeded from stubs/backend/seed.json. GET /download/<file> serves the update package, GET /oss/<path>
 * an uploaded file. The routes: AccountApi (accounts), WorkApi (orders, time slots, customers,
 * income), ServiceApi (configuration, notices, IM and customer service chats, positions, face
 * verification), PlaceApi (addresses, cities, uploads, unban requests); OssApi takes the OSS SDK's
 * object uploads (PUT /<bucket>/<key>).
 *
 * Start (from /work/main, after a build, port from -Dtec.port, default 8899, localhost only):
 *   java -cp <classes dir>:<gson jar> backend.BackendServer
 * other seed file: -Dtec.seed=<path>. The app finds it through -Dtec.server (default
 * http://localhost:8899/). In a test: BackendServer s = BackendServer.start(0); s.port(); s.stop().
 */
package backend;

import app.config.AppConstants;
import app.util.AesUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Flags of a route: callable without a session, request AES-wrapped, answer data AES-wrapped, body left unparsed. */
    public static final int PUBLIC = 1, ENC_IN = 2, ENC_OUT = 4, ENC = ENC_IN | ENC_OUT, RAW = 8;

    /** One endpoint: the data of a successful answer (null: none), or a Fail. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** An error answer: a code other than 0 and a message the app shows. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a handler gets: the request JSON (decrypted), the caller's account or null, this server's base URL. */
    public static class Call {
        public final JsonObject body;
        public final JsonObject account;
        public final String base;
        /** A RAW route's body and its content type. */
        public byte[] raw;
        public String type;

        Call(JsonObject body, JsonObject account, String base) {
            this.body = body;
            this.account = account;
            this.base = base;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String name, double def) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller's technician id. */
        public String tecId() {
            return account.getAsJsonObject("user").get("id").getAsString();
        }
    }

    private static class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("tec.port", 8899));
        System.out.println("Backend stand-in listening on http://localhost:" + server.port() + "/");
    }

    /** Starts a server on localhost (port 0: a free one) with the seed file's data. */
    public static BackendServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(System.getProperty("tec.seed", "stubs/backend/seed.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, store);
        AccountApi.register(server);
        WorkApi work = new WorkApi(server);
        new ServiceApi(server, work);
        new PlaceApi(server);
        http.createContext("/", server::serve).getFilters().add(new OssApi(server));
        http.setExecutor(server.pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to a phone (null if none), for in-process tests. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** What a route answers an account (its data before encryption), for in-process tests reading the server's state. */
    public Object call(String phone, String path, JsonObject body) throws Fail {
        return routes.get(path).handler.handle(new Call(body, store.account(phone), "http://localhost:" + port() + "/"));
    }

    /** Adds an endpoint; the method (GET or POST) does not matter, a GET's query is its body. */
    public void route(String path, int flags, Handler handler) {
        routes.put(path, new Route(flags, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            byte[] file = path.startsWith("/oss/") ? store.file(path.substring("/oss/".length())) : null;
            if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if (file != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, file);
            } else if (route == null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 404);
                answer.addProperty("msg", "接口不存在");
                send(ex, 404, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer(route, ex)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Route route, HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        Headers headers = ex.getRequestHeaders();
        try {
            for (String name : new String[]{"os", "c-id", "c-meta"}) {
                if (!headers.containsKey(name)) {
                    throw new Fail(400, "请求头缺少" + name);
                }
            }
            JsonObject account = store.sessionAccount(headers.getFirst("X-REFRESH-SECRET"), headers.getFirst("X-REFRESH-SESSION"));
            if (account == null && (route.flags & PUBLIC) == 0) {
                throw new Fail(401, "请先登录");
            }
            String host = headers.containsKey("Host") ? headers.getFirst("Host") : "localhost:" + port();
            boolean raw = (route.flags & RAW) != 0;
            Call call = new Call(raw ? new JsonObject() : body(ex, (route.flags & ENC_IN) != 0), account, "http://" + host + "/");
            if (raw) {
                call.raw = ex.getRequestBody().readAllBytes();
                call.type = headers.getFirst("Content-Type");
            }
            Object data = route.handler.handle(call);
            if ((route.flags & ENC_OUT) != 0) {
                String plain = data == null ? "{}" : data instanceof String ? (String) data : gson.toJson(data);
                data = AesUtils.encrypt(AppConstants.signKey, plain);
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "成功");
            answer.add("data", gson.toJsonTree(data == null ? new JsonObject() : data));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
            if ((route.flags & ENC_OUT) != 0) {
                answer.addProperty("data", "");
            }
        }
        return answer;
    }

    /** The request JSON: the POST body (unwrapped from ReqEncryptData when encrypted) or the GET query. */
    private JsonObject body(HttpExchange ex, boolean encrypted) throws IOException, Fail {
        JsonObject body = new JsonObject();
        if ("GET".equals(ex.getRequestMethod())) {
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            return body;
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        body = parse(text);
        if (!encrypted) {
            return body;
        }
        // ReqEncyptData: the H5 bridge's spelling of the same field
        JsonElement cipher = body.has("ReqEncryptData") ? body.get("ReqEncryptData") : body.get("ReqEncyptData");
        if (cipher == null || cipher.isJsonNull()) {
            throw new Fail(400, "请求数据缺失");
        }
        String plain = AesUtils.decrypt(AppConstants.signKey, cipher.getAsString());
        if (plain == null) {
            throw new Fail(400, "请求数据解密失败");
        }
        return parse(plain);
    }

    private static JsonObject parse(String text) throws Fail {
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    /** The update package: a file of the seed folder, or generated bytes for the latest version's file. */
    private void download(HttpExchange ex, String name) throws IOException {
        Path file = store.dir.resolve(name);
        byte[] bytes = null;
        if (name.matches("[\\w.-]+") && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        } else if (name.equals(store.version().get("file").getAsString())) {
            bytes = new byte[64 * 1024];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31 + 7);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/vnd.android.package-archive", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
