package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend stand-in: path parameters, query, form fields (urlencoded or the text
 * parts of a multipart body), a JSON body, and the user that the Bearer token names.
 */
final class Req {
    final Store store;
    final String method;
    final String path;
    final Map<String, String> params;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final Headers headers;
    JsonObject json = new JsonObject();

    Req(Store store, String method, String path, Map<String, String> params, String rawQuery,
        Headers headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        parsePairs(rawQuery, query);
        String type = headers.getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(text, form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type, text);
        } else if (type.contains("json")) {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Keeps the text parts; a part with a filename (the JPEG) is noted by name only. */
    private void parseMultipart(String type, String text) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            form.put(name.group(1), head.contains("filename=") ? "(file)" : value);
        }
    }

    /** Path parameter. */
    String p(String name) {
        return params.get(name);
    }

    /** A field from the query, the form or the JSON body (first found), or null. */
    String q(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        JsonElement e = json.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String q(String name, String fallback) {
        String v = q(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int qInt(String name, int fallback) {
        String v = q(name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Backend.Fail.badRequest(name + " is not a number");
        }
    }

    /** A field that must be present. */
    String need(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) {
            throw Backend.Fail.badRequest(name + " is required");
        }
        return v;
    }

    /**
     * Whether the caller reads the v4 shapes: the Retrofit clients send Caldaro-API-Version
     * (HeaderInterceptor); the legacy Jackson layers don't.
     */
    boolean v4() {
        return headers.getFirst("Caldaro-API-Version") != null;
    }

    /** The signed-in user (Bearer token, or access_token where no header can be sent), or null. */
    JsonObject user() {
        String auth = headers.getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return query.containsKey("access_token") ? store.userByToken(query.get("access_token")) : null;
        }
        return store.userByToken(auth.substring(7).trim());
    }

    /** The signed-in user; 401/4010 without a valid token. */
    JsonObject me() {
        JsonObject user = user();
        if (user == null) {
            throw Backend.Fail.unauthorized();
        }
        return user;
    }

    /** "me" or a user id in the path. */
    JsonObject userParam(String name) {
        String id = p(name);
        if (id == null || "me".equals(id)) {
            return me();
        }
        return store.require(store.users, id);
    }
}
