// Stand-in for the app's REST backend (not reachable here): a small HTTP server on 127.0.0.1 that
// the tests and the start runner start. It routes on the API paths exactly as the app's Retrofit
// interfaces declare them, computes each answer from its in-memory state (BackendState) and the
// request, and answers in the envelope that app.model.response.ResponsesBean reads.
package standin.backend;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The keys of ResponsesBean: message, code and data. */
    public static final String KEY_MESSAGE = "meseg";
    public static final String KEY_CODE = "cvondre";
    public static final String KEY_DATA = "dkaitna";
    /** The code ApiObserver treats as success. */
    public static final int CODE_SUCCESS = 0;

    /**
     * Registers the endpoints of one area on a server. Each area's routes class is one of these.
     */
    public interface Routes {
        void register(BackendServer server);
    }

    /** The routes every server gets; an area adds its routes class here. */
    public static final List<Routes> AREAS = List.of(
            SessionRoutes::register,
            ChatRoutes::register,
            PayRoutes::register,
            HomeRoutes::register,
            VideoRoutes::register,
            CallRoutes::register,
            ProfileRoutes::register,
            MineRoutes::register,
            LoginRoutes::register
    );

    /**
     * An answer sent as it is, outside the envelope: a page or a picture this server serves.
     */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static BackendServer shared;

    private BackendState state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<BackendRequest> received = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private HttpServer http;
    private int port;

    public BackendServer(BackendState state) {
        this.state = state;
        for (Routes routes : AREAS) {
            routes.register(this);
        }
    }

    /**
     * A server over the default start data, already listening on a free port.
     */
    public static BackendServer start() {
        BackendServer server = new BackendServer(BackendState.load());
        server.listen();
        return server;
    }

    /**
     * One server for the whole run, started on first use: the app reads its base URL once, when
     * its Retrofit is built, so every test of a run talks to this server. reset() gives it fresh
     * start data.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /**
     * Drops every change and session and goes back to the start data.
     */
    public synchronized void reset() {
        TokenRegistry.clear();
        state = BackendState.load();
        synchronized (received) {
            received.clear();
        }
    }

    /**
     * Listens on a free port the first time, and on the same port again after stop(), so the app
     * keeps reaching it.
     */
    public synchronized void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        // One thread per request, so a slow answer (a media file, say) holds up no other.
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        port = http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public synchronized int port() {
        return port;
    }

    /** The base URL to give EnvConfig, ending in a slash as Retrofit wants. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized BackendState state() {
        return state;
    }

    /** Every request received so far, oldest first. */
    public List<BackendRequest> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Answers a path, given exactly as the API interface declares it.
     */
    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Handler handler = handlers.get(path);
            if (handler == null) {
                handler = handlers.get(exchange.getRequestURI().getPath());
            }
            if (handler == null && path.startsWith(Profiles.MEDIA_PREFIX)) {
                handler = handlers.get(Profiles.MEDIA_PREFIX);
            }
            byte[] raw = readAll(exchange.getRequestBody());
            BackendState state = state();
            BackendRequest request = new BackendRequest(path, exchange.getRequestHeaders(), jsonBody(exchange, raw), raw, state);
            received.add(request);
            if (handler == null) {
                send(exchange, 404, "{}");
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (state) {
                    data = handler.handle(request);
                }
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).contentType, ((Raw) data).body);
                    return;
                }
                envelope.addProperty(KEY_CODE, CODE_SUCCESS);
                envelope.addProperty(KEY_MESSAGE, "success");
                if (data != null) {
                    envelope.add(KEY_DATA, data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                }
            } catch (BackendError error) {
                envelope.addProperty(KEY_CODE, error.code);
                envelope.addProperty(KEY_MESSAGE, error.getMessage());
            }
            send(exchange, 200, gson.toJson(envelope));
        } catch (RuntimeException e) {
            send(exchange, 500, "{}");
        } finally {
            exchange.close();
        }
    }

    private static JsonObject jsonBody(HttpExchange exchange, byte[] raw) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (raw.length == 0 || type == null || !type.contains("json")) {
            return new JsonObject();
        }
        JsonElement body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
