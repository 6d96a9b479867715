/*
 * Stand-in for everything the app reaches over the network, which can't be had here: the app's
 * JSON-RPC backend (with its SMS gateway), Aliyun OSS and its STS credential address, the IM
 * relay behind the com.hyphenate stand-in, and WeChat sign-in. One HTTP server on a loopback
 * port (the JDK's com.sun.net.httpserver), all data in memory (Store), no canned answers.
 */
package standin;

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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** One backend method: params in, result out (any object Gson can write), or an RpcError. */
    public interface Rpc {
        Object call(Call c);
    }

    /** A failed call: answered as {"error":{"message":...}}. */
    public static class RpcError extends RuntimeException {
        public RpcError(String message) {
            super(message);
        }
    }

    /** Another HTTP path (OSS, STS, IM relay, WeChat): writes the status and the body. */
    public interface Route {
        void handle(HttpExchange ex, byte[] body) throws IOException;
    }

    /** The request of one backend call. */
    public static class Call {
        public final JsonObject params;
        /** The user that the request's token belongs to, or null. */
        public final Store.User user;

        Call(JsonObject params, Store.User user) {
            this.params = params;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key, int def) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsInt();
        }

        /** The signed-in user; fails like the backend when the token is unknown. */
        public Store.User me() {
            if (user == null) throw new RpcError("请重新登录");
            return user;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    private final Map<String, Rpc> methods = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> hosts = new HashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Accounts.register(this);
        Feeds.register(this);
        Comments.register(this);
        ImRelay.register(this);
        Social.register(this);
        Mine.register(this);
        Details.register(this);
        Questions.register(this);
        Oss.register(this);
        WeChat.register(this);
        route("/admin/fail", (ex, body) -> {
            JsonObject o = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String method = o.get("method").getAsString();
            if (o.has("mode")) failing.put(method, o.get("mode").getAsString());
            else failing.remove(method);
            send(ex, 200, "application/json", GSON.toJson(failing));
        });
    }

    /**
     * Backend methods (last part of the name) that fail, for trying the app's error paths (the
     * tests, and the start's "admin fail {"method":..., "mode":...}"; no mode clears it):
     * mode "status" answers HTTP 500, "drop" closes the connection unanswered, as a lost network.
     */
    public final Map<String, String> failing = new ConcurrentHashMap<>();

    private static class Failing extends RuntimeException {
        final boolean drop;

        Failing(String name, String mode) {
            super("failing: " + name);
            drop = mode.equals("drop");
        }
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The OSS endpoint setting (see Oss). */
    public String ossEndpoint() {
        return Oss.endpoint(this);
    }

    /** Registers a backend method under the last part of its name, e.g. "Login". */
    public void rpc(String name, Rpc rpc) {
        methods.put(name, rpc);
    }

    /** Registers a handler for every path that starts with the prefix, e.g. "/oss/". */
    public void route(String prefix, Route route) {
        routes.put(prefix, route);
    }

    /** Registers a handler for every request whose Host header names that host (any port), e.g. "localhost". */
    public void routeHost(String host, Route route) {
        hosts.put(host, route);
    }

    /**
     * Requests being answered, and when the last one began or ended, the IM relay's polling left
     * out: the host lets the network run until it is quiet.
     */
    public final AtomicInteger busy = new AtomicInteger();
    public volatile long lastActivity;

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean counted = !path.startsWith("/im/");
        if (counted) {
            busy.incrementAndGet();
            lastActivity = System.currentTimeMillis();
        }
        try {
            byte[] body = readAll(ex.getRequestBody());
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            if (hosts.containsKey(host)) {
                hosts.get(host).handle(ex, body);
                return;
            }
            for (Map.Entry<String, Route> r : routes.entrySet()) {
                if (path.startsWith(r.getKey())) {
                    r.getValue().handle(ex, body);
                    return;
                }
            }
            send(ex, 200, "application/json", GSON.toJson(dispatch(new String(body, StandardCharsets.UTF_8))));
        } catch (Failing f) {
            if (!f.drop) send(ex, 500, "text/plain", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
            if (counted) {
                lastActivity = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        }
    }

    /** Runs one JSON-RPC request: dispatch on the body's "method", not on the URL. */
    JsonObject dispatch(String text) {
        JsonObject req = new JsonParser().parse(text).getAsJsonObject();
        String method = req.get("method").getAsString();
        String name = method.substring(method.lastIndexOf('.') + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", req.has("id") ? req.get("id").getAsString() : null);
        reply.addProperty("jsonrpc", "2.0");
        Rpc rpc = methods.get(name);
        if (failing.containsKey(name)) throw new Failing(name, failing.get(name));
        try {
            if (rpc == null) throw new RpcError("Method not found: " + method);
            JsonObject params = req.has("params") && req.get("params").isJsonObject()
                    ? req.getAsJsonObject("params") : new JsonObject();
            Object result;
            synchronized (store) {
                String token = req.has("token") && !req.get("token").isJsonNull() ? req.get("token").getAsString() : null;
                result = rpc.call(new Call(params, store.userByToken(token)));
            }
            reply.add("result", GSON.toJsonTree(result));
        } catch (RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            reply.add("error", error);
        }
        return reply;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
