package cc.vv.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: one request. Its parameters (query, form fields, multipart text
 * parts and the fields of a JSON body) are merged in {@link #params}; files posted as multipart
 * are in {@link #files}.
 */
public class Req {
    public final String method;
    public final String path;
    public final JsonObject params = new JsonObject();
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> pathParams = new HashMap<>();
    private final HttpExchange exchange;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        addForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !text.trim().isEmpty()) {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else {
                params.add("body", json);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(text);
        } else if (type.startsWith("multipart/form-data")) {
            addMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        }
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            if (name == null) {
                continue;
            }
            if (headers.contains("filename=\"")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                params.addProperty(name, between(headers, "filename=\"", "\""));
            } else {
                params.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) {
            return null;
        }
        i += start.length();
        return s.substring(i, s.indexOf(end, i));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Whether the path fits the pattern, whose {name} segments take any value. */
    boolean match(String pattern) {
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                found.put(want[i].substring(1, want[i].length() - 1), decode(have[i]));
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        pathParams.clear();
        pathParams.putAll(found);
        return true;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter as text; null when absent or JSON null. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String name, int def) {
        String s = str(name);
        if (s == null || s.isEmpty() || "null".equals(s)) {
            return def;
        }
        return (int) Double.parseDouble(s);
    }

    /** The address at which this server serves a file kept by Store.putFile. */
    public String fileUrl(String name) {
        return "http://" + header("Host") + "/files/" + name;
    }

    /** The account whose token the request carries in its accessToken header, or null. */
    public JsonObject user() {
        return CoreRoutes.userOf(header("accessToken"));
    }

    /** The signed-in account; a request without a known token gets 998 (login expired). */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Reply.Failure(Reply.fail(998, "登录信息已过期"));
        }
        return user;
    }
}
