// Stand-in for the app's backend (not served): the records of one resource, kept in memory as JSON
// objects with the PascalCase field names the app's DTOs read.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public final String name;
    private final BackendServer server;
    private final Map<String, JsonObject> rows = new LinkedHashMap<>();

    Store(String name, BackendServer server) {
        this.name = name;
        this.server = server;
    }

    /**
     * Adds a record. A record without BizId gets a new one (and Id the same); CreateTime and
     * UpdateTime are stamped when absent. Returns the BizId.
     */
    public synchronized String put(JsonObject record) {
        JsonObject row = record.deepCopy();
        if (!has(row, "BizId")) {
            row.addProperty("BizId", has(row, "Id") ? row.get("Id").getAsString() : server.newId());
        }
        String id = row.get("BizId").getAsString();
        if (!has(row, "Id")) {
            row.addProperty("Id", id);
        }
        if (!has(row, "CreateTime")) {
            row.addProperty("CreateTime", server.now());
        }
        if (!has(row, "UpdateTime")) {
            row.addProperty("UpdateTime", row.get("CreateTime").getAsString());
        }
        rows.remove(id);
        rows.put(id, row);
        return id;
    }

    /** Adds a record given as JSON text. */
    public String put(String json) {
        return put(new JsonParser().parse(json).getAsJsonObject());
    }

    /** A copy of the record with this BizId, or null. */
    public synchronized JsonObject get(String bizId) {
        JsonObject row = bizId == null ? null : rows.get(bizId);
        return row == null ? null : row.deepCopy();
    }

    /** Copies of all records, oldest first. */
    public synchronized List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            list.add(row.deepCopy());
        }
        return list;
    }

    /** Copies of the records whose field equals the value (compared as text). */
    public synchronized List<JsonObject> find(String field, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (has(row, field) && text(row.get(field)).equals(String.valueOf(value))) {
                list.add(row.deepCopy());
            }
        }
        return list;
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject first(String field, Object value) {
        List<JsonObject> list = find(field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Merges the changes into the record with this BizId; returns the result, or null. */
    public synchronized JsonObject modify(String bizId, JsonObject changes) {
        JsonObject row = bizId == null ? null : rows.get(bizId);
        if (row == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals("BizId")) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        row.addProperty("UpdateTime", server.now());
        return row.deepCopy();
    }

    /** Merges changes given as JSON text. */
    public JsonObject modify(String bizId, String json) {
        return modify(bizId, new JsonParser().parse(json).getAsJsonObject());
    }

    public synchronized boolean remove(String bizId) {
        return bizId != null && rows.remove(bizId) != null;
    }

    public synchronized int size() {
        return rows.size();
    }

    public synchronized void clear() {
        rows.clear();
    }

    static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    /** A value as text: strings unquoted, numbers without a trailing ".0", others as JSON. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : e.getAsString();
            }
            return e.getAsString();
        }
        return e.toString();
    }

    /** Whether the record matches a filter value: equal as text, or one of an array's values. */
    static boolean matches(JsonElement have, JsonElement want) {
        if (want.isJsonArray()) {
            for (JsonElement w : (JsonArray) want) {
                if (matches(have, w)) {
                    return true;
                }
            }
            return ((JsonArray) want).size() == 0;
        }
        if (have.isJsonArray()) {
            for (JsonElement h : (JsonArray) have) {
                if (text(h).equals(text(want))) {
                    return true;
                }
            }
            return false;
        }
        return text(have).equals(text(want));
    }
}
