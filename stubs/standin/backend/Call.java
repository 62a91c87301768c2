// Stand-in for the app's backend (not served): one request as a route handler sees it.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Call {

    final BackendServer server;
    final BackendServer.Request request;
    /** The last path segment when the route ends with {…}, else null. */
    final String id;
    /** The signed-in user, or null on open routes without a valid token. */
    final String userId;
    private final byte[] bodyBytes;
    private final String contentType;

    Call(BackendServer server, BackendServer.Request request, String id, String userId, byte[] bodyBytes,
         String contentType) {
        this.server = server;
        this.request = request;
        this.id = id;
        this.userId = userId;
        this.bodyBytes = bodyBytes;
        this.contentType = contentType;
    }

    /** The JSON body, or null. */
    JsonElement body() {
        return request.json();
    }

    /** The body's fields (when it is a JSON object) and the query parameters. */
    JsonObject params() {
        JsonElement body = body();
        JsonObject params = body != null && body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> e : request.query.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        return params;
    }

    /** The first non-empty parameter of these names, or null. */
    String param(String... names) {
        JsonObject params = params();
        for (String name : names) {
            if (Store.has(params, name) && !Store.text(params.get(name)).isEmpty()) {
                return Store.text(params.get(name));
            }
        }
        return null;
    }

    /** Ids given as one value, a comma-separated text or an array, under these names or as an array body. */
    List<String> ids(String... names) {
        List<String> ids = new ArrayList<>();
        JsonElement body = body();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                ids.add(Store.text(e));
            }
            return ids;
        }
        JsonObject params = params();
        for (String name : names) {
            if (Store.has(params, name)) {
                JsonElement value = params.get(name);
                if (value.isJsonArray()) {
                    for (JsonElement e : (JsonArray) value) {
                        ids.add(Store.text(e));
                    }
                } else {
                    for (String part : Store.text(value).split(",")) {
                        if (!part.trim().isEmpty()) {
                            ids.add(part.trim());
                        }
                    }
                }
            }
        }
        return ids;
    }

    /** The signed-in user's record, or null. */
    JsonObject user() {
        return userId == null ? null : server.store("CppccMember").get(userId);
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bodyBytes, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < bodyBytes.length && bodyBytes[start] == '-' && bodyBytes[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(bodyBytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(bodyBytes, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : new String(bodyBytes, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2;
            part.bytes = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(bodyBytes, headerEnd + 4, part.bytes, 0, part.bytes.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String key = " " + name + "=\"";
        int i = header.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = header.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = header.indexOf('"', i + key.length());
        return end < 0 ? null : header.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
