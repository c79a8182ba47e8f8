package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the pool's HTTP API (which can't be had): a small server on 127.0.0.1 whose
 * answers are computed from in-memory state seeded by stubs/data/*.json.
 *
 * Protocol (what unnamed.ApiClient sends): POST /api, form fields "action" (the method name) and
 * the method's params; the session as cookie "session" (or header "session-id"). Answer, always
 * HTTP 200 for a known method: {"code": 0, "message": "success", "result": ...} or
 * {"code": N, "message": "..."} for a StubError; an unknown method gets HTTP 404, a method that
 * fails HTTP 500. Requests are handled one at a time, so methods need no locking. It also serves the
 * web pages the support screens load (SettingsOtherMethods.PAGES), made for the session's user.
 */
public final class StubPoolServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final StubState state;
    private final Map<String, StubMethod> methods = new HashMap<>();

    private StubPoolServer(HttpServer server, StubState state) {
        this.server = server;
        this.state = state;
        CoreMethods.register(methods);
        LoginMethods.register(methods);
        PoolMethods.register(methods);
        MineMethods.register(methods);
        MinersMethods.register(methods);
        EarningsMethods.register(methods);
        SettingsMoneyMethods.register(methods);
        SettingsOtherMethods.register(methods);
        ReadOnlyMethods.register(methods);
        WidgetsMethods.register(methods);
        server.createContext("/api", this::handle);
        for (String path : SettingsOtherMethods.PAGES) {
            server.createContext(path, this::page);
        }
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "stub-pool-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one) with freshly seeded state. */
    public static StubPoolServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubPoolServer stub = new StubPoolServer(http, new StubState(loadSeed(dataDir())));
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for UrlConfig.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StubState state() {
        return state;
    }

    /**
     * Opens a session for a seeded user without the sign-in screens (tests and the start runner
     * use it) and returns its id, which the app sends back as cookie "session=ID".
     */
    public String signIn(String user) {
        if (state.user(user) == null) {
            throw new IllegalArgumentException("no seeded user " + user);
        }
        return state.newSession(user);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** stubs/data under the working directory or one of its parents (-Dstubpool.data overrides). */
    static File dataDir() {
        String configured = System.getProperty("stubpool.data");
        if (configured != null) {
            return new File(configured);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/data not found from " + System.getProperty("user.dir"));
    }

    /**
     * Deep-merges every *.json in the folder, in name order: objects merge, anything else is replaced;
     * "days_ago:N" values become dates relative to today (SeedDates).
     */
    static ObjectNode loadSeed(File dir) throws IOException {
        StubState reader = new StubState(null);
        ObjectNode root = reader.json.createObjectNode();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                JsonNode node = reader.json.readTree(file);
                if (!(node instanceof ObjectNode)) {
                    throw new IOException(file + ": the top level must be an object");
                }
                merge(root, (ObjectNode) node);
            }
        }
        SeedDates.resolve(root, System.currentTimeMillis() / 1000L);
        return root;
    }

    static void merge(ObjectNode into, ObjectNode from) {
        Iterator<Map.Entry<String, JsonNode>> it = from.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> entry = it.next();
            JsonNode old = into.get(entry.getKey());
            if (old instanceof ObjectNode && entry.getValue() instanceof ObjectNode) {
                merge((ObjectNode) old, (ObjectNode) entry.getValue());
            } else {
                into.set(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String action = params.remove("action");
            StubMethod method = action == null ? null : methods.get(action);
            if (method == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"unknown method " + action + "\"}");
                return;
            }
            StubRequest req = new StubRequest(action, params, session(exchange), state);
            ObjectNode answer = state.json.createObjectNode();
            try {
                Object result = method.call(state, req);
                answer.put("code", 0);
                answer.put("message", "success");
                answer.set("result", state.json.valueToTree(result));
            } catch (StubError e) {
                answer.put("code", e.code);
                answer.put("message", e.getMessage());
            }
            if (req.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "session=" + req.newSession + "; Path=/; HttpOnly");
            }
            send(exchange, 200, state.json.writeValueAsString(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** The support screens' web pages (SettingsOtherMethods.PAGES); other paths under them: 404. */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!Arrays.asList(SettingsOtherMethods.PAGES).contains(path)) {
            send(exchange, 404, "text/plain", "no page " + path);
            return;
        }
        String session = session(exchange);
        String user = session == null ? null : state.sessionUser(session);
        send(exchange, 200, "text/html", SettingsOtherMethods.page(state, path, user, exchange.getRequestHeaders().getFirst("Accept-Language")));
    }

    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("session") && !pair[1].isEmpty()) {
                    return pair[1];
                }
            }
        }
        String header = exchange.getRequestHeaders().getFirst("session-id");
        return header == null || header.isEmpty() ? null : header;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String field : form.split("&")) {
            if (field.isEmpty()) {
                continue;
            }
            String[] pair = field.split("=", 2);
            into.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
