package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here (not the real service): an in-memory
 * HTTP server on 127.0.0.1 that serves, under /v4/, the paths the app calls (the legacy Jackson
 * layers and the Retrofit interfaces in network/). Every answer is computed from the state loaded
 * from backend/seed.json at start and from the requests. The domain areas register their routes:
 * {@link Accounts}, {@link Events}, {@link Groups}, {@link Orders}, {@link Messages}, {@link Discovery};
 * and {@link OAuth}, the Twitter sign-in service's OAuth steps.
 *
 * Start by hand: {@code mvn -q -o test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stubs.backend.Backend [-Dbackend.port=<port>]} (exec.args would also reach the
 * build's own exec step); from tests: {@link BackendRule}.
 */
public final class Backend {

    /** Answers one request: a JsonElement (sent with 200), a {@link Reply}, or null (204). */
    interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    static final String PREFIX = "/v4/";

    final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean maintenance;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        Accounts.register(this);
        Events.register(this);
        Groups.register(this);
        Orders.register(this);
        Messages.register(this);
        Discovery.register(this);
        OAuth.register(this);
    }

    /** Starts a fresh server (seed state) on 127.0.0.1; port 0 picks a free one. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server, Store.fromSeed());
        server.start();
        return backend;
    }

    /** The endpoint to give the app's "endpoint" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** While on, every call answers 503 (the app shows its maintenance screen). */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** The last sign-in/verification code "mailed" to an address (no mail leaves this machine). */
    public String lastCode(String email) {
        return store.lastCode(email);
    }

    /** The push tokens its users' devices registered (user/me/devices). */
    public java.util.List<String> deviceTokens() {
        synchronized (store) {
            return store.devices.values().stream().map(d -> J.str(d, "token")).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Marks an order's card payment as made: the payment stand-in never pays by itself. */
    public void confirmPayment(String orderId) {
        Orders.confirmPayment(store, orderId);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0));
        System.out.println("Backend stand-in serving at " + backend.url());
        System.out.println("Point the app at it: set the \"endpoint\" preference to that URL. Ctrl-C stops.");
        Thread.currentThread().join();
    }

    // ---- routing

    void get(String path, Handler h) {
        route("GET", path, h);
    }

    void post(String path, Handler h) {
        route("POST", path, h);
    }

    void put(String path, Handler h) {
        route("PUT", path, h);
    }

    void delete(String path, Handler h) {
        route("DELETE", path, h);
    }

    /** path like "event/{id}/sessions": each {name} matches one segment. */
    void route(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex + "/?"), names, h));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Fail f) {
            reply = f.reply();
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Fail(500, 5000, String.valueOf(e)).reply();
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body == null ? new byte[0]
                : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        if (maintenance) {
            throw new Fail(503, 503, "Maintenance");
        }
        String rawPath = exchange.getRequestURI().getRawPath();
        if (!rawPath.startsWith(PREFIX)) {
            throw Fail.notFound();
        }
        String path = rawPath.substring(PREFIX.length());
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), Req.decode(m.group(i + 1)));
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req req = new Req(store, method, path, params, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            Object result;
            synchronized (store) {
                result = route.handler.handle(req);
            }
            if (result == null) {
                return new Reply(204, null);
            }
            if (result instanceof Reply) {
                return (Reply) result;
            }
            return new Reply(200, (JsonElement) result);
        }
        throw pathKnown ? new Fail(405, 4050, "Method not allowed") : Fail.notFound();
    }

    /** A status and a JSON body (or other bytes, such as an image). */
    static final class Reply {
        final int status;
        final JsonElement body;
        final byte[] bytes;
        final String contentType;
        /** Further response headers (e.g. Location). */
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, JsonElement body) {
            this(status, body, null, "application/json; charset=utf-8");
        }

        Reply(int status, JsonElement body, byte[] bytes, String contentType) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** An error answer: {"error_code", "error_description"} with an HTTP status. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;
        /** Extra members of the error body (e.g. "metadata"). */
        final JsonObject extra = new JsonObject();

        Fail(int status, int code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }

        Fail with(String key, JsonElement value) {
            extra.add(key, value);
            return this;
        }

        static Fail badRequest(String description) {
            return new Fail(400, 4000, description);
        }

        static Fail unauthorized() {
            return new Fail(401, 4010, "Unauthorized");
        }

        static Fail forbidden(String description) {
            return new Fail(403, 4030, description);
        }

        static Fail notFound() {
            return new Fail(404, 4040, "Not found");
        }

        Reply reply() {
            JsonObject body = new JsonObject();
            body.addProperty("error_code", code);
            body.addProperty("error_description", getMessage());
            body.addProperty("error", status == 503 ? "maintenance" : "invalid_request");
            for (String key : extra.keySet()) {
                body.add(key, extra.get(key));
            }
            return new Reply(status, body);
        }
    }
}
