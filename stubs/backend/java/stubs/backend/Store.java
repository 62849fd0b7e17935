package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's state, in memory: the collections of backend/seed.json (users, groups,
 * events with their tickets and sessions, categories, cities, countries, home modules, threads…)
 * plus what the requests create (tokens, codes, orders, attendances, cards, devices…). Access is
 * serialised by {@link Backend}.
 */
final class Store {
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<String, JsonObject> events = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<String, JsonObject> modules = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> attendances = new LinkedHashMap<>();
    final Map<String, JsonObject> resales = new LinkedHashMap<>();
    final Map<String, JsonObject> threads = new LinkedHashMap<>();
    final Map<String, JsonObject> cards = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> forms = new LinkedHashMap<>();
    /** service → {provider token → the provider account's e-mail address} */
    JsonObject snsAccounts = new JsonObject();
    /** "userId:eventId" */
    final Set<String> watches = new LinkedHashSet<>();
    /** "userId:groupId" */
    final Set<String> follows = new LinkedHashSet<>();
    /** "userId:eventId", most recent last */
    final List<String> viewed = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    /** e-mail → {code, created, expire, count} */
    final Map<String, JsonObject> codes = new HashMap<>();
    /** OAuth request token → {secret, callback, verifier} (the Twitter sign-in stand-in, {@link OAuth}) */
    final Map<String, JsonObject> oauthTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    static Store fromSeed() throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("backend/seed.json is not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            store.load(seed, "users", store.users);
            store.load(seed, "groups", store.groups);
            store.load(seed, "events", store.events);
            store.load(seed, "categories", store.categories);
            store.load(seed, "cities", store.cities);
            store.load(seed, "countries", store.countries);
            store.load(seed, "modules", store.modules);
            store.load(seed, "threads", store.threads);
            store.load(seed, "forms", store.forms);
            store.load(seed, "attendances", store.attendances);
            store.load(seed, "cards", store.cards);
            if (seed.has("sns_accounts")) {
                store.snsAccounts = seed.getAsJsonObject("sns_accounts");
            }
            resolveDates(seed, java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS));
            for (JsonElement e : seed.getAsJsonArray("follows")) {
                JsonObject f = e.getAsJsonObject();
                store.follows.add(J.str(f, "user_id") + ":" + J.str(f, "group_id"));
            }
            for (JsonElement e : seed.getAsJsonArray("watches")) {
                JsonObject w = e.getAsJsonObject();
                store.watches.add(J.str(w, "user_id") + ":" + J.str(w, "event_id"));
            }
        }
        return store;
    }

    /** "+30d10h" / "-2d" in start, end and sent become ISO dates relative to the day of the start. */
    private static void resolveDates(JsonElement e, java.time.Instant day) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                resolveDates(x, day);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : o.keySet()) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("([+-]\\d+)d(?:(\\d+)h)?")
                        .matcher(o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "");
                if (m.matches()) {
                    java.time.Instant at = day.plus(Long.parseLong(m.group(1)), java.time.temporal.ChronoUnit.DAYS)
                            .plus(m.group(2) == null ? 0 : Long.parseLong(m.group(2)), java.time.temporal.ChronoUnit.HOURS);
                    o.addProperty(key, at.toString());
                } else {
                    resolveDates(o.get(key), day);
                }
            }
        }
    }

    private void load(JsonObject seed, String key, Map<String, JsonObject> into) {
        JsonArray items = seed.getAsJsonArray(key);
        if (items == null) {
            return;
        }
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            into.put(J.str(o, "id"), o);
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String randomToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    JsonObject require(Map<String, JsonObject> map, String id) {
        JsonObject o = id == null ? null : map.get(id);
        if (o == null) {
            throw Backend.Fail.notFound();
        }
        return o;
    }

    JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (email.equalsIgnoreCase(J.str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** A new access token for the user. */
    String issueToken(JsonObject user) {
        String token = randomToken();
        tokens.put(token, J.str(user, "id"));
        return token;
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    String lastCode(String email) {
        JsonObject c = email == null ? null : codes.get(email.toLowerCase());
        return c == null ? null : J.str(c, "code");
    }
}
