package cc.vv.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in: what the app posts, kept in memory, one table of JSON records per
 * resource. Records get an "id" (text) and a "createTime" (ms) when saved. Handlers run one at a
 * time (Backend locks this class).
 */
public class Store {
    private static final Map<String, Store> TABLES = new LinkedHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final Map<String, byte[]> FILES = new LinkedHashMap<>();
    private final Map<String, JsonObject> records = new LinkedHashMap<>();

    public static synchronized Store table(String name) {
        return TABLES.computeIfAbsent(name, n -> new Store());
    }

    /**
     * Empties every table (in place, so routes may keep a table) and forgets every file: a new test
     * starts on an empty stand-in.
     */
    public static synchronized void clear() {
        for (Store table : TABLES.values()) {
            synchronized (table) {
                table.records.clear();
            }
        }
        FILES.clear();
    }

    /** A new unique id, shared by all tables. */
    public static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    /**
     * Keeps an uploaded file; returns its name, served at /files/NAME (see Req.fileUrl).
     */
    public static synchronized String putFile(byte[] content, String fileName) {
        String name = newId() + "-" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        FILES.put(name, content);
        return name;
    }

    public static synchronized byte[] file(String name) {
        return FILES.get(name);
    }

    /** Adds the record (a copy), or replaces the one with its id; returns what is stored. */
    public synchronized JsonObject save(JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (!copy.has("id") || copy.get("id").isJsonNull() || copy.get("id").getAsString().isEmpty()) {
            copy.addProperty("id", newId());
        }
        if (!copy.has("createTime")) {
            copy.addProperty("createTime", System.currentTimeMillis());
        }
        records.put(copy.get("id").getAsString(), copy);
        return copy;
    }

    /** Sets the given fields (except id) on the record; null when there is no such record. */
    public synchronized JsonObject update(String id, JsonObject fields) {
        JsonObject record = records.get(id);
        if (record == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!"id".equals(e.getKey()) && !e.getValue().isJsonNull()) {
                record.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return record;
    }

    public synchronized boolean delete(String id) {
        return records.remove(id) != null;
    }

    public synchronized JsonObject get(String id) {
        return id == null ? null : records.get(id);
    }

    /**
     * The records, oldest first, whose fields equal every given field (compared as text); keys
     * in skip (e.g. page, size) are not compared.
     */
    public synchronized List<JsonObject> find(JsonObject filter, String... skip) {
        List<JsonObject> found = new ArrayList<>();
        outer:
        for (JsonObject record : records.values()) {
            if (filter != null) {
                for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
                    if (e.getValue().isJsonNull() || contains(skip, e.getKey())) {
                        continue;
                    }
                    JsonElement have = record.get(e.getKey());
                    if (have == null || !text(have).equals(text(e.getValue()))) {
                        continue outer;
                    }
                }
            }
            found.add(record);
        }
        return found;
    }

    /** The first record whose field equals the value, or null. */
    public synchronized JsonObject first(String field, String value) {
        for (JsonObject record : records.values()) {
            JsonElement have = record.get(field);
            if (have != null && !have.isJsonNull() && text(have).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private static boolean contains(String[] keys, String key) {
        for (String k : keys) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
