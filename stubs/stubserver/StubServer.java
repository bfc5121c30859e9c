// Stand-in for the app's backend: the patient API (ApiClient.BASE_URL), the handbook host
// (BASE_URL_EHB) and the IP-lookup host (BASE_URL_IP), served from one in-memory HTTP server on
// 127.0.0.1. Catalogue content comes from stubs/seed.json; everything a user does is kept per
// session. Each area of the app registers its endpoints from its own class (see registerAll).
package stubserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Sends every request to the endpoint that route registered under its path without the leading
 * slash, where keys are host prefix plus path. Parameters come from the query string and from
 * form-urlencoded bodies; any other non-empty body is parsed as JSON, and Request.get checks
 * parameters first, then top-level primitive JSON fields, ignoring case. Byte arrays are sent
 * unchanged, while strings and Gson output have "stub:/ links rewritten to the server root.
 * Unknown paths answer 404 and thrown exceptions answer 500, both as ErrorMessage JSON. State is
 * kept per appSessionId, defaulting to "0".
 */
public class StubServer {

    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public JsonElement body;

        Request(String method) {
            this.method = method;
        }

        public String get(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            if (body != null && body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                        return e.getValue().getAsString();
                    }
                }
            }
            return null;
        }

        public String get(String name, String fallback) {
            String v = get(name);
            return v == null ? fallback : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public double getDouble(String name, double fallback) {
            try {
                return Double.parseDouble(get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public String session() {
            return get("appSessionId", "0");
        }
    }

    public static final String API = "api/v2/";
    public static final String EHB = "handbook/";
    public static final String IP = "ip/";

    private static StubServer running;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject seed;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private HttpServer server;
    private String root;

    public StubServer(JsonObject seed) {
        this.seed = seed;
        registerAll(this);
    }

    static void registerAll(StubServer s) {
        DryEyeApi.register(s);
        AccountApi.register(s);
        MedicineApi.register(s);
        ArticlesApi.register(s);
        IopApi.register(s);
        DoctorsApi.register(s);
        StoreApi.register(s);
        EyeTestsApi.register(s);
        HomeApi.register(s);
        StartApi.register(s);
        DocRoleApi.register(s);
        TabsApi.register(s);
    }

    /** Registers an endpoint at a path under one host's root (API, EHB or IP). */
    public void route(String host, String path, Endpoint endpoint) {
        routes.put(host + path, endpoint);
    }

    /** The object kept under key for this session, made by init on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T state(String session, String key, Supplier<T> init) {
        return (T) sessions.computeIfAbsent(session, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(key, k -> init.get());
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return root;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Request request = new Request(exchange.getRequestMethod());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] in;
        try (InputStream is = exchange.getRequestBody()) {
            in = is.readAllBytes();
        }
        String text = new String(in, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form-urlencoded")) {
            parse(text, request.params);
        } else if (!text.isEmpty()) {
            request.body = JsonParser.parseString(text);
        }
        Endpoint endpoint = routes.get(path);
        int code = 200;
        byte[] out;
        try {
            if (endpoint == null) {
                code = 404;
                out = ("{\"ErrorMessage\":\"No endpoint " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = endpoint.handle(request);
                // Seed links written "stub:/path" point at this server.
                out = (result instanceof byte[] ? (byte[]) result
                        : (result instanceof String ? (String) result : gson.toJson(result))
                        .replace("\"stub:/", "\"" + root).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            code = 500;
            out = ("{\"ErrorMessage\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type",
                endpoint instanceof Page ? "text/html" : "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An endpoint that answers an HTML page. */
    public interface Page extends Endpoint {
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * Starts the server once per JVM on a free port and points ApiClient's three hosts at it
     * through their settings. Returns the running server.
     */
    public static synchronized StubServer startForApp() throws IOException {
        if (running == null) {
            String seedFile = System.getProperty("eyepatient.seed", "stubs/seed.json");
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            running = new StubServer(seed);
            String root = running.start(0);
            System.setProperty("eyepatient.baseUrl", root + API);
            System.setProperty("eyepatient.baseUrlEhb", root + EHB);
            System.setProperty("eyepatient.baseUrlIp", root + IP);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        startForApp();
        System.out.println("Stand-in server: " + System.getProperty("eyepatient.baseUrl"));
    }
}
