package cc.vv.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real server can't be had): an HTTP server on loopback that
 * answers the endpoints of the app's Api objects in the app's envelope
 * {statusCode, statusMessage, data}, computing every answer from what was posted and kept in
 * memory (see Store). Started once per JVM by the tests and by the start driver; the app is
 * pointed at it by the system property scoring.server.
 * <p>
 * Each area adds its endpoints in its own routes class (CoreRoutes, PhoneRoutes, PadRoutes,
 * ServicesRoutes, MineRoutes, FindRoutes) with {@link #get}, {@link #post} or {@link #any}; a path
 * segment written {name} is a path parameter ({@link Req#path(String)}).
 */
public class Backend {
    /**
     * A handler returns the whole reply, usually through {@link Reply}, or null to leave the request
     * to the next route registered for its path.
     */
    public interface Handler {
        JsonObject handle(Req req);
    }

    private static Backend instance;
    private static final Gson GSON = new Gson();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer server;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        CoreRoutes.register(this);
        PhoneRoutes.register(this);
        PadRoutes.register(this);
        ServicesRoutes.register(this);
        MineRoutes.register(this);
        FindRoutes.register(this);
        server.start();
    }

    /**
     * Starts the server once per JVM and returns its address, e.g. http://127.0.0.1:41234.
     */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://127.0.0.1:" + instance.server.getAddress().getPort();
    }

    public void get(String path, Handler handler) {
        routes.add(new Object[]{"GET", path, handler});
    }

    public void post(String path, Handler handler) {
        routes.add(new Object[]{"POST", path, handler});
    }

    /** For endpoints the app calls both ways. */
    public void any(String path, Handler handler) {
        routes.add(new Object[]{null, path, handler});
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] file = Store.file(path.substring("/files/".length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (file != null) {
                    os.write(file);
                }
            }
            return;
        }
        JsonObject reply;
        try {
            Req req = new Req(exchange);
            reply = route(req);
            if (!reply.has("statusCode") || reply.get("statusCode").getAsInt() != 200) {
                System.out.println("BACKEND " + req.method + " " + req.path + " " + req.params + " -> " + reply);
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(500, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject route(Req req) {
        for (Object[] route : routes) {
            if (route[0] != null && !route[0].equals(req.method)) {
                continue;
            }
            if (req.match((String) route[1])) {
                synchronized (Store.class) {
                    JsonObject reply = ((Handler) route[2]).handle(req);
                    if (reply != null) {
                        return reply;
                    }
                }
            }
        }
        return Reply.fail(404, "no endpoint " + req.method + " " + req.path);
    }

    static Gson gson() {
        return GSON;
    }

    static JsonElement toJson(Object o) {
        return GSON.toJsonTree(o);
    }
}
