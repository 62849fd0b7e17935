package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;

/** JSON helpers of the backend stand-in: building, reading, envelopes and date formats. */
final class J {
    private J() {
    }

    /** obj("a", 1, "b", "x") → {"a":1,"b":"x"}; values may be JsonElement, String, Number, Boolean or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(el(o));
            }
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** The envelope {"data": data, "meta": meta}. */
    static JsonObject data(JsonElement data, JsonObject meta) {
        return obj("data", data, "meta", meta == null ? new JsonObject() : meta);
    }

    static JsonObject data(JsonElement data) {
        return data(data, null);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject c = new JsonObject();
            o.add(key, c);
            return c;
        }
        return e.getAsJsonObject();
    }

    /** Numeric id when it is one (the legacy models read ints), else the string. */
    static JsonElement id(String id) {
        if (id != null && id.matches("\\d{1,9}")) {
            return new JsonPrimitive(Integer.parseInt(id));
        }
        return el(id);
    }

    // ---- dates: stored as ISO-8601 UTC strings ("2030-06-01T10:00:00Z")

    static Instant instant(String iso) {
        return iso == null ? null : Instant.parse(iso);
    }

    /** The legacy layers' form: "yyyy-MM-dd HH:mm:ss Z" in the event's zone. */
    static String legacyDate(String iso, String zone) {
        if (iso == null) {
            return null;
        }
        ZoneId z = zone == null ? ZoneOffset.UTC : ZoneId.of(zone);
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z").format(instant(iso).atZone(z));
    }

    /** A date as the clients send it: ISO, epoch seconds, a day, or "yyyy-MM-dd HH:mm:ss" + offset or zone name. */
    static Instant parse(String s) {
        if (s.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d .*")) {
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss Z", "yyyy-MM-dd HH:mm:ss z"}) {
                try {
                    return java.time.ZonedDateTime.parse(s, DateTimeFormatter.ofPattern(pattern, java.util.Locale.US)).toInstant();
                } catch (RuntimeException ignored) {
                    // the other form
                }
            }
        }
        try {
            if (s.matches("\\d+")) {
                return Instant.ofEpochSecond(Long.parseLong(s));
            }
            if (s.length() == 10) {
                return Instant.parse(s + "T00:00:00Z");
            }
            return Instant.parse(s);
        } catch (RuntimeException e) {
            throw Backend.Fail.badRequest("Bad date: " + s);
        }
    }

    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }
}
