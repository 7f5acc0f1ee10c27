// Part of the replacement server (stubs/server): the frame. It stands in for the app's backend,
// the host behind com.vellavo.sx.http.ApiService: an HTTP server on 127.0.0.1 that parses the
// app's requests and answers in the app's envelope (com.vellavo.sx.http.ApiResponse). The
// endpoints live in the *Api classes; the state in Accounts; the seed data in seed.json.
// Request signatures are not checked (their secret is not in the tree).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    /** One endpoint: returns the envelope's data (or a Reply), or throws ApiError. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** A success answer that also carries a message (the app toasts a non-blank one). */
    public static final class Reply {
        final Object data;
        final String message;

        public Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** An answer outside the envelope: a web page or a file. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final class Entry {
        final String method;
        final String[] segments;
        final Route route;

        Entry(String method, String pattern, Route route) {
            this.method = method;
            this.segments = pattern.split("/");
            this.route = route;
        }

        /** Path parameters if the path matches ({name} takes one segment), else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Entry> routes = new ArrayList<>();
    private final Object lock = new Object();

    private ReplacementServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed from Seed.path(). */
    public static ReplacementServer start(int port) {
        Seed seed = Seed.load(Seed.path());
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "replacement-server");
                thread.setDaemon(true);
                return thread;
            });
            ReplacementServer server = new ReplacementServer(http, executor);
            Accounts accounts = new Accounts(seed);
            new SignInApi(seed, accounts).register(server);
            WalletApi wallets = new WalletApi(seed, accounts);
            wallets.register(server);
            CallApi calls = new CallApi(seed, accounts, wallets);
            calls.register(server);
            new ChatApi(accounts, wallets, calls).register(server);
            FeedApi feed = new FeedApi(seed, accounts);
            feed.register(server);
            HomeApi home = new HomeApi(accounts, wallets);
            home.register(server);
            new SettingsApi(seed, accounts, feed).register(server);
            new MineApi(accounts, home).register(server);
            new TaskApi(accounts, wallets).register(server);
            http.createContext("/", server::serve);
            http.createContext(MediaApi.PREFIX, MediaApi::serve);
            http.setExecutor(executor);
            http.start();
            log("listening on " + server.baseUrl() + " (seed " + Seed.path() + ")");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server: cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    /** Adds an endpoint; pattern is the path as ApiService writes it, e.g. "api/auth/v1/sms/{phone}". */
    void route(String method, String pattern, Route route) {
        routes.add(new Entry(method, pattern, route));
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        String relative = path.startsWith("/") ? path.substring(1) : path;
        int status = 200;
        JsonObject envelope;
        String note = "";
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseBody(exchange, params);
            Entry entry = null;
            Map<String, String> pathParams = null;
            String[] segments = relative.split("/");
            for (Entry candidate : routes) {
                pathParams = candidate.match(method, segments);
                if (pathParams != null) {
                    entry = candidate;
                    break;
                }
            }
            if (entry == null) {
                status = 404;
                envelope = envelope(404, "接口不存在: " + method + " " + relative, null);
            } else {
                Call call = new Call(method, relative, params, pathParams, exchange.getRequestHeaders());
                Object result;
                synchronized (lock) {
                    result = entry.route.handle(call);
                }
                if (result instanceof Raw) {
                    log(method + " /" + relative + " -> 200 " + ((Raw) result).type);
                    exchange.getResponseHeaders().set("Content-Type", ((Raw) result).type);
                    exchange.sendResponseHeaders(200, ((Raw) result).body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(((Raw) result).body);
                    }
                    return;
                }
                if (result instanceof Reply) {
                    Reply reply = (Reply) result;
                    envelope = envelope(200, reply.message, reply.data);
                } else {
                    envelope = envelope(200, "", result);
                }
                note = call.note();
            }
        } catch (ApiError error) {
            envelope = envelope(error.code, error.getMessage(), null);
            if (error.errorCode != 0) {
                envelope.addProperty("error_code", error.errorCode);
            }
            note = error.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            envelope = envelope(500, "服务器错误", null);
            note = e.toString();
            e.printStackTrace(System.out);
        }
        log(method + " /" + relative + " -> " + envelope.get("code").getAsInt() + (note.isEmpty() ? "" : " " + note));
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message == null ? "" : message);
        if (data != null) {
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return envelope;
    }

    /** Form-urlencoded and JSON bodies of POST/PUT (and any other method that sends one). */
    private static void parseBody(HttpExchange exchange, Map<String, String> params) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (body.isBlank()) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean json = type != null ? type.contains("json") : body.trim().startsWith("{");
        if (!json) {
            parseForm(body, params);
            return;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求格式错误");
        }
        if (!root.isJsonObject()) {
            throw new ApiError(400, "请求格式错误");
        }
        for (Map.Entry<String, JsonElement> field : root.getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server on the port given as the first argument (default 8080) until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
