// Stand-in for the app's backend (api.example and the other hosts the code names), which can't be
// had: a small working replacement on the JDK's HttpServer that serves the paths the app's jobs
// call, doing the work from each request (users and tokens, lists with paging, orders and states).
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalServer {

    /** A path's handler: gets the request, returns the reply that is sent as JSON. */
    public interface Route {
        Object handle(Request request);
    }

    /** One request: the query and form parameters together, and the user of its token. */
    public class Request {
        public final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int page() {
            String value = param("page");
            return value.isEmpty() ? 1 : Math.max(1, Integer.parseInt(value));
        }

        /** The user whose token the request carries, or null. */
        public JsonObject user() {
            return users.get(param("token"));
        }
    }

    public static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    /** token -> user */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer server;

    public LocalServer() {
        AccountRoutes.register(this);
        PayRoutes.register(this);
        GroupRoutes.register(this);
        ShopRoutes.register(this);
        BillRoutes.register(this);
        MineRoutes.register(this);
        HomeRoutes.register(this);
        MainRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(key(path), route);
    }

    public synchronized LocalServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Finds the user of a phone, making a new one (level 1, mine.json's starting account and oil cards) if none. */
    public synchronized JsonObject userOfPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("phone").getAsString())) return user;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId());
        user.addProperty("phone", phone);
        user.addProperty("level", 1);
        newToken(user);
        JsonObject start = data("mine").getAsJsonObject().getAsJsonObject("new_user");
        for (String key : start.keySet()) user.add(key, start.get(key).deepCopy());
        return user;
    }

    /** Gives the user a new token, dropping the one it had: its requests are known by that one only. */
    public synchronized void newToken(JsonObject user) {
        if (user.has("token")) users.remove(user.get("token").getAsString());
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        users.put(user.get("token").getAsString(), user);
    }

    /** Logs a phone in without a code, as tests do before the login screen; returns its token. */
    public String tokenOf(String phone) {
        return userOfPhone(phone).get("token").getAsString();
    }

    /** A reply of the usual shape: code, msg and, when given, result. */
    public static JsonObject reply(Object code, String msg, Object result) {
        JsonObject reply = new JsonObject();
        if (code instanceof Number) reply.addProperty("code", (Number) code);
        else reply.addProperty("code", String.valueOf(code));
        reply.addProperty("msg", msg);
        if (result != null) reply.add("result", new Gson().toJsonTree(result));
        return reply;
    }

    /** One page (1-based) of a list. */
    public static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The objects of a list whose key has that value. */
    public static JsonArray where(JsonArray all, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement element : all) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) out.add(element);
        }
        return out;
    }

    /** The first object of a list whose key has that value, or null. */
    public static JsonObject find(JsonArray all, String key, String value) {
        JsonArray found = where(all, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** A list kept on a user under that name, made empty on first use. */
    public static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    /** A list last to first: the newest first, of a list kept in the order things were added. */
    public static JsonArray reversed(JsonArray all) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
        return out;
    }

    /** A data file beside this class, e.g. data("goods") reads localserver/goods.json. */
    public static JsonElement data(String name) {
        InputStream in = LocalServer.class.getResourceAsStream(name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private static String key(String path) {
        return path.replaceAll("^/+", "").replaceAll("/+", "/").toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) body.write(buffer, 0, n);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body.toString("UTF-8"), params);
        }
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(key(path));
        Object reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = reply(404, "no such path: " + path, null);
        } else {
            try {
                synchronized (this) {
                    reply = route.handle(new Request(params));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = reply(500, String.valueOf(e), null);
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Starts the server on the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("local server at " + server.url());
    }
}
