/*
 * Converts between JSON text and Java objects through one shared Gson instance. Beans and lists go
 * through Gson's reflection, while parseJsonToMap walks the parsed tree itself. That way it keeps
 * number forms and leaves nested values as JsonElement.
 */
package cc.vv.baselibrary.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from objects (Gson).
 */
public class LKJsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> String objConversionJsonString(T obj) {
        return GSON.toJson(obj);
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        // Each element is converted with the Class object, so the list holds real T instances even
        // though a generic List<T> type would be erased.
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }

    public static String arrayListToJsonString(List<?> list) {
        return GSON.toJson(list);
    }

    /**
     * The object's top-level fields; numbers keep their written form (1 stays 1, not 1.0),
     * nested objects and arrays stay JSON.
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // A key whose value is JSON null is left out, so the map has no entry for it.
            if (value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonPrimitive() ? primitive(value.getAsJsonPrimitive()) : value);
        }
        return map;
    }

    private static Object primitive(JsonPrimitive p) {
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String text = p.getAsString();
            // Up to 18 digits always fits in a long, so "12" gives 12L. Decimals, exponents and
            // longer numbers such as "1.5" or "1e3" become Double.
            return text.matches("-?\\d{1,18}") ? (Object) Long.parseLong(text) : (Object) p.getAsDouble();
        }
        return p.getAsString();
    }
}
