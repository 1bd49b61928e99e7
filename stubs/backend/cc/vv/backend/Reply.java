package cc.vv.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in: the app's reply envelope {statusCode, statusMessage, data}, and
 * its page shape data = {records, total, current, size}.
 */
public class Reply {

    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", 200);
        reply.addProperty("statusMessage", "成功");
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : Backend.toJson(data));
        }
        return reply;
    }

    public static JsonObject fail(int statusCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("statusMessage", message);
        return reply;
    }

    /**
     * The page'th page (from 1) of size records.
     */
    public static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray records = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) {
            records.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", all.size());
        data.addProperty("current", page);
        data.addProperty("size", size);
        return ok(data);
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** Thrown by a handler to answer at once with this reply. */
    public static class Failure extends RuntimeException {
        final JsonObject reply;

        public Failure(JsonObject reply) {
            super(reply.toString());
            this.reply = reply;
        }
    }
}
