package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Finding events in the backend stand-in: countries and cities, the home screens (legacy
 * android/home3, v4 discovery modules with their event cards), the guessed location, search
 * categories, and search by keyword, category, date and location. Also the paging helpers.
 */
final class Discovery {
    private Discovery() {
    }

    static void register(Backend b) {
        b.get("country/all.json", Discovery::countries);
        b.get("cities", Discovery::cities);
        b.get("android/home3", Discovery::home3);
        b.get("android/home", Discovery::home);
        b.get("home/modules", Discovery::modules);
        b.get("home/location", Discovery::autoLocation);
        b.get("home/events/{kind}", Discovery::homeCards);
        b.get("home/events/category/{id}", Discovery::homeCards);
        b.get("search/categories", Discovery::categories);
        b.get("search/events", Discovery::searchEvents);
        b.get("search/groups", Discovery::searchGroups);
    }

    // ---- paging

    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** events/data PaginationInfo. */
    static JsonObject pagination(int total, int page, int size) {
        return J.obj("currentPage", String.valueOf(page), "totalItems", total,
                "itemPerPage", String.valueOf(size), "totalPages", size <= 0 ? 0 : (total + size - 1) / size);
    }

    /** {"data": [page items], "paginationInfo": {...}}. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        return J.obj("object", "list", "data", J.arr(slice(all, page, size)),
                "paginationInfo", pagination(all.size(), page, size));
    }

    // ---- shapes

    /** events/data Tag (and the legacy tag). */
    static JsonObject tag(Store s, JsonObject cat) {
        return J.obj("id", J.id(J.str(cat, "id")), "countryId", Events.countryId(s, J.str(cat, "country_code")),
                "name", J.str(cat, "name"), "typeCode", J.num(cat, "type_code"),
                "tag", J.str(cat, "name"), "type", 20, "code", J.str(cat, "code"));
    }

    static JsonObject city(Store s, JsonObject c) {
        JsonArray filters = new JsonArray();
        for (JsonObject cat : s.categories.values()) {
            if (J.str(c, "country_code").equals(J.str(cat, "country_code"))) {
                filters.add(J.obj("id", J.id(J.str(cat, "id")), "name", J.str(cat, "name")));
            }
        }
        return J.obj("id", J.id(J.str(c, "id")), "name", J.str(c, "name"), "cover", J.str(c, "cover"),
                "market_type", J.num(c, "market_type"), "filter", filters);
    }

    /** home/data HomeEventCard (Gson, ISO dates, numeric status). */
    static JsonObject homeCard(Store s, JsonObject e) {
        JsonObject v = J.child(e, "venue");
        JsonObject g = Events.group(s, e);
        JsonObject card = J.obj("id", J.id(J.str(e, "id")), "starts", J.str(e, "start"), "ends", J.str(e, "end"),
                "name", J.str(e, "name"), "eventUrl", "https://app.example/event/" + J.str(e, "id"),
                "timezoneId", J.str(e, "timezone_id"), "cover", J.str(e, "cover"),
                "online", J.bool(e, "online"), "status", Events.legacyStatus(Events.status(e)),
                "venue", J.obj("name", J.str(v, "name")),
                "pod", J.obj("name", g == null ? "" : J.str(g, "name")),
                "meta", J.obj("address", J.obj(
                        "country", J.obj("long", countryName(s, J.str(e, "country_code")), "short", J.str(e, "country_code")),
                        "city", J.obj("long", J.str(v, "city"), "short", J.str(v, "city")),
                        "state", J.obj("long", J.str(v, "state"), "short", J.str(v, "state")),
                        "postal_code", J.obj("long", J.str(v, "postal_code"), "short", J.str(v, "postal_code")),
                        "neighborhood", J.obj("long", J.str(v, "neighborhood"), "short", J.str(v, "neighborhood")))));
        // A part the venue doesn't have is left out (the app reads a present part's texts as non-null).
        JsonObject address = card.getAsJsonObject("meta").getAsJsonObject("address");
        for (String part : new String[]{"city", "state", "postal_code", "neighborhood"}) {
            if (!address.getAsJsonObject(part).get("long").isJsonPrimitive()) {
                address.remove(part);
            }
        }
        return card;
    }

    static String countryName(Store s, String code) {
        for (JsonObject c : s.countries.values()) {
            if (J.str(c, "code").equals(code)) {
                return J.str(c, "name");
            }
        }
        return code;
    }

    // ---- handlers

    /** data.country: an object keyed by ISO code (data/models/Country.parseCountries). */
    private static Object countries(Req r) {
        JsonObject byCode = new JsonObject();
        for (JsonObject c : r.store.countries.values()) {
            JsonArray zones = new JsonArray();
            for (JsonElement z : J.list(c, "timezones")) {
                ZoneId zone = ZoneId.of(z.getAsString());
                zones.add(J.obj("name", z.getAsString(),
                        "utc_diff", zone.getRules().getOffset(Instant.now()).getTotalSeconds(),
                        "label", zone.getRules().getOffset(Instant.now()).getId()));
            }
            byCode.add(J.str(c, "code"), J.obj("id", J.str(c, "id"), "labels", c.get("labels"),
                    "currencies", J.el(Collections.singletonList(J.str(c, "currency"))), "timezones", zones));
        }
        return J.data(J.obj("country", byCode));
    }

    private static Object cities(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : r.store.cities.values()) {
            a.add(city(r.store, c));
        }
        return J.data(J.obj("city", a));
    }

    /**
     * Legacy home: upcoming listed events of a city (city_id), in the categories filter_id (csv),
     * within the date range dr (today, tomorrow, weekend, week, month), ten a page; meta carries
     * the city and next_page (0 at the end).
     */
    private static Object home3(Req r) {
        JsonObject city = r.q("city_id") == null ? r.store.cities.values().iterator().next()
                : r.store.require(r.store.cities, r.q("city_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Events.upcoming(r.store)) {
            if (J.str(city, "id").equals(J.str(e, "city_id")) && inCategories(e, r.q("filter_id"))
                    && inRange(e, r.q("dr"))) {
                list.add(e);
            }
        }
        int page = r.qInt("page", 1);
        List<JsonObject> items = slice(list, page, 10);
        JsonArray profiles = new JsonArray();
        JsonObject u = r.user();
        for (JsonObject e : items) {
            profiles.add(Events.profile(r.store, e, u));
        }
        boolean more = page * 10 < list.size();
        JsonObject last = items.isEmpty() ? null : items.get(items.size() - 1);
        return J.data(J.obj("event", Events.legacyList(r, items), "user_event_profile", profiles),
                J.obj("city", city(r.store, city), "next_page", more ? page + 1 : 0,
                        "last_event_id", last == null ? 0 : J.id(J.str(last, "id")),
                        "last_sort_order", last == null ? 0 : (page - 1) * 10 + items.size()));
    }

    /**
     * The oldest home: data.home_item [{type, content}]: the caller's upcoming tickets (100) or the
     * sign-in banner (1001), featured events (300), recommended events (400) and groups (450), the
     * categories of the caller's country (1502) and the events of its first category (1503).
     */
    private static Object home(Req r) {
        JsonObject u = r.user();
        JsonArray items = new JsonArray();
        if (u == null) {
            items.add(J.obj("type", 1001, "content", new JsonObject()));
        } else {
            List<JsonObject> mine = Events.attendedEvents(r.store, u, false);
            if (!mine.isEmpty()) {
                items.add(J.obj("type", 100, "content", Events.legacyList(r, mine)));
            }
        }
        List<JsonObject> upcoming = Events.upcoming(r.store);
        items.add(J.obj("type", 300, "content", Events.legacyList(r, slice(upcoming, 1, 5))));
        if (u != null) {
            items.add(J.obj("type", 400, "content", Events.legacyList(r, slice(Events.recommended(r.store, u), 1, 5))));
            JsonArray pods = new JsonArray();
            for (JsonObject g : r.store.groups.values()) {
                if (Groups.role(r.store, g, J.str(u, "id")) == null) {
                    pods.add(Groups.legacyPod(r.store, g, r.v4(), false));
                }
            }
            items.add(J.obj("type", 450, "content", pods));
        }
        JsonObject country = u == null ? null : r.store.countries.get(J.str(u, "country_id"));
        String code = country == null ? "JP" : J.str(country, "code");
        JsonArray tags = new JsonArray();
        JsonObject first = null;
        for (JsonObject cat : r.store.categories.values()) {
            if (code.equals(J.str(cat, "country_code"))) {
                tags.add(J.obj("id", J.id(J.str(cat, "id")), "tag", J.str(cat, "name"), "type", 0, "cover", null));
                first = first == null ? cat : first;
            }
        }
        if (first != null) {
            items.add(J.obj("type", 1502, "content", J.obj("countryIso2Code", code, "tag", tags)));
            List<JsonObject> tagged = new ArrayList<>();
            for (JsonObject e : upcoming) {
                if (J.list(e, "category_ids").contains(J.el(J.str(first, "id")))) {
                    tagged.add(e);
                }
            }
            items.add(J.obj("type", 1503, "content", J.obj("countryIso2Code", code, "tag", J.str(first, "name"),
                    "event", Events.legacyList(r, tagged))));
        }
        return J.data(J.obj("home_item", items));
    }

    static boolean inCategories(JsonObject e, String csv) {
        if (csv == null || csv.isEmpty()) {
            return true;
        }
        for (String id : csv.split(",")) {
            if (J.list(e, "category_ids").contains(J.el(id.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** Date ranges in the event's zone: today, tomorrow, weekend, week, month, or from,to dates. */
    static boolean inRange(JsonObject e, String dr) {
        if (dr == null || dr.isEmpty() || "all".equals(dr)) {
            return true;
        }
        ZoneId zone = ZoneId.of(J.str(e, "timezone_id"));
        ZonedDateTime start = J.instant(J.str(e, "start")).atZone(zone);
        ZonedDateTime today = ZonedDateTime.now(zone).toLocalDate().atStartOfDay(zone);
        ZonedDateTime from;
        ZonedDateTime to;
        switch (dr.toLowerCase(Locale.ROOT)) {
            case "today":
                from = today;
                to = today.plusDays(1);
                break;
            case "tomorrow":
                from = today.plusDays(1);
                to = today.plusDays(2);
                break;
            case "weekend": {
                int toSaturday = (DayOfWeek.SATURDAY.getValue() - today.getDayOfWeek().getValue() + 7) % 7;
                from = today.getDayOfWeek() == DayOfWeek.SUNDAY ? today : today.plusDays(toSaturday);
                to = today.plusDays(toSaturday + 2);
                break;
            }
            case "week":
                from = today;
                to = today.plusDays(7);
                break;
            case "month":
                from = today;
                to = today.plusMonths(1);
                break;
            default: {
                String[] parts = dr.split(",");
                from = Events.parseInstant(parts[0]).atZone(zone);
                to = parts.length > 1 ? Events.parseInstant(parts[1]).atZone(zone).plusDays(1) : from.plusDays(1);
            }
        }
        return !start.isBefore(from) && start.isBefore(to);
    }

    /** v4 discovery modules of a country, in sort order: {"data": [DiscoveryModule]}. */
    private static Object modules(Req r) {
        String country = r.q("country_code", r.q("countryCode", r.q("country", "JP")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : r.store.modules.values()) {
            if (country.equalsIgnoreCase(J.str(m, "country_code"))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> J.num(a, "sort_order") - J.num(b, "sort_order"));
        JsonArray a = new JsonArray();
        for (JsonObject m : list) {
            a.add(J.obj("id", J.id(J.str(m, "id")), "type", J.str(m, "type"), "name", J.str(m, "name"),
                    "url", J.str(m, "url"), "countryCode", J.str(m, "country_code"),
                    "sortOrder", J.num(m, "sort_order"), "locationAware", J.bool(m, "location_aware")));
        }
        return J.obj("data", a);
    }

    /** The location guessed for the caller: the first city of its country (no IP lookup here). */
    private static Object autoLocation(Req r) {
        JsonObject u = r.user();
        JsonObject country = u == null ? null : r.store.countries.get(J.str(u, "country_id"));
        String code = country == null ? "JP" : J.str(country, "code");
        for (JsonObject c : r.store.cities.values()) {
            if (code.equals(J.str(c, "country_code"))) {
                return J.obj("name", J.str(c, "name"), "lat", J.dbl(c, "lat"), "lng", J.dbl(c, "lng"),
                        "countryCode", code);
            }
        }
        throw Backend.Fail.notFound();
    }

    /**
     * Cards of one home module: popular (most attended), nearby (country, then distance from l.ll
     * / latLng), recently_viewed (the caller's), category/{id}. The app sends a module's url as the
     * path, the url's own query escaped in it ("popular%3Fcountry=JP"): that part is read as query.
     */
    private static Object homeCards(Req r) {
        String last = r.p("kind") == null ? "id" : "kind";
        String[] sent = r.p(last).split("\\?", 2);
        r.params.put(last, sent[0]);
        Req.parsePairs(sent.length > 1 ? sent[1] : null, r.query);
        String kind = r.p("kind") == null ? "category" : r.p("kind");
        String country = r.q("country", r.q("country_code"));
        List<JsonObject> list = new ArrayList<>();
        if ("recently_viewed".equals(kind)) {
            JsonObject u = r.user();
            List<String> viewed = new ArrayList<>(r.store.viewed);
            Collections.reverse(viewed);
            for (String v : viewed) {
                if (u != null && v.startsWith(J.str(u, "id") + ":")) {
                    JsonObject e = r.store.events.get(v.substring(v.indexOf(':') + 1));
                    if (e != null) {
                        list.add(e);
                    }
                }
            }
        } else {
            for (JsonObject e : Events.upcoming(r.store)) {
                if ((country == null || country.equalsIgnoreCase(J.str(e, "country_code")))
                        && (r.p("id") == null || J.list(e, "category_ids").contains(J.el(r.p("id"))))) {
                    list.add(e);
                }
            }
            if ("popular".equals(kind)) {
                list.sort((a, b) -> Events.attendeeCount(r.store, J.str(b, "id"))
                        - Events.attendeeCount(r.store, J.str(a, "id")));
            } else if ("nearby".equals(kind)) {
                double[] at = latLng(r.q("l.ll", r.q("latLng", r.q("lat_lng"))));
                if (at != null) {
                    list.sort((a, b) -> Double.compare(distance(a, at), distance(b, at)));
                }
            } else if (r.p("id") == null) {
                throw Backend.Fail.notFound();
            }
        }
        JsonArray cards = new JsonArray();
        for (JsonObject e : slice(list, r.qInt("page", 1), r.qInt("per_page", 20))) {
            cards.add(homeCard(r.store, e));
        }
        return J.data(J.obj("event", cards));
    }

    static double[] latLng(String s) {
        if (s == null || !s.contains(",")) {
            return null;
        }
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (NumberFormatException e) {
            throw Backend.Fail.badRequest("Bad location: " + s);
        }
    }

    static double distance(JsonObject e, double[] at) {
        JsonObject v = J.child(e, "venue");
        if (!v.has("lat")) {
            return Double.MAX_VALUE;
        }
        double dLat = J.dbl(v, "lat") - at[0];
        double dLng = (J.dbl(v, "lng") - at[1]) * Math.cos(Math.toRadians(at[0]));
        return Math.sqrt(dLat * dLat + dLng * dLng) * 111.2;
    }

    /** Search categories of a country (events/data Tag), in the search's SearchCategories. */
    private static Object categories(Req r) {
        String country = r.q("country_code", r.q("countryCode", r.q("country")));
        JsonArray a = new JsonArray();
        for (JsonObject cat : r.store.categories.values()) {
            if (country == null || country.equalsIgnoreCase(J.str(cat, "country_code"))) {
                a.add(tag(r.store, cat));
            }
        }
        return J.data(J.obj("categories", a));
    }

    /**
     * Upcoming listed events matching every given criterion: keyword (q / keyword: name, subtitle,
     * description, tags, venue), category (category_id / tag_id / tags, csv), date range (dr, or
     * from/to), location (country / country_code, city_id, l.ll + radius_km); paged by page and
     * per_page. Legacy shape without the API-version header. With the header, the app's search (search.data SearchResults): also tag_ids (every
     * category or topic id must match), dr=custom with dr_from/dr_to, online=1, and l.ll=auto (the
     * country that home/location picks; online events match any location); the answer carries the
     * results' topics (type 10) and the location searched.
     */
    private static Object searchEvents(Req r) {
        String keyword = r.q("keyword", r.q("q"));
        List<String> tags = new ArrayList<>();
        if (keyword != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[([^\\]]+)\\]").matcher(keyword);
            while (m.find()) {
                tags.add(m.group(1).toLowerCase(Locale.ROOT));
            }
            keyword = keyword.replaceAll("\\[[^\\]]*\\]", " ").trim();
        }
        double[] box = bbox(r.q("bbox"));
        String categories = r.q("category_id", r.q("tag_id", r.q("tags")));
        String country = r.q("country_code", r.q("country"));
        String from = r.q("from", "custom".equals(r.q("dr")) ? r.q("dr_from") : null);
        String to = r.q("to", "custom".equals(r.q("dr")) ? r.q("dr_to") : null);
        JsonObject auto = "auto".equals(r.q("l.ll")) ? (JsonObject) autoLocation(r) : null;
        if (auto != null) {
            country = J.str(auto, "countryCode");
        }
        double[] at = auto != null ? null : latLng(r.q("l.ll", r.q("latLng")));
        double radius = Double.parseDouble(r.q("radius_km", "50"));
        List<String> topicNames = topicNames(r.store);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Events.upcoming(r.store)) {
            if (keyword != null && !keyword.isEmpty() && !matches(e, keyword)) {
                continue;
            }
            if (!inCategories(e, categories) || !inRange(e, "custom".equals(r.q("dr")) ? null : r.q("dr"))
                    || !hasTags(r.store, e, tags) || !hasTagIds(r.store, topicNames, e, r.q("tag_ids"))
                    || ("1".equals(r.q("online")) && !J.bool(e, "online"))) {
                continue;
            }
            JsonObject venue = J.child(e, "venue");
            if (box != null && (!venue.has("lat") || J.dbl(venue, "lat") < box[0] || J.dbl(venue, "lat") > box[2]
                    || J.dbl(venue, "lng") < box[1] || J.dbl(venue, "lng") > box[3])) {
                continue;
            }
            if (from != null || to != null) {
                Instant start = J.instant(J.str(e, "start"));
                if ((from != null && start.isBefore(Events.parseInstant(from)))
                        || (to != null && !start.isBefore(Events.parseInstant(to).plusSeconds(to.length() == 10 ? 86400 : 0)))) {
                    continue;
                }
            }
            if (country != null && !country.equalsIgnoreCase(J.str(e, "country_code"))) {
                continue;
            }
            if (r.q("city_id") != null && !r.q("city_id").equals(J.str(e, "city_id"))) {
                continue;
            }
            if (at != null && !J.bool(e, "online") && distance(e, at) > radius) {
                continue;
            }
            list.add(e);
        }
        int page = r.qInt("p", r.qInt("page", 1));
        int size = r.qInt("per_page", r.qInt("pageSize", r.qInt("limit", 10)));
        List<JsonObject> items = slice(list, page, size);
        if (r.v4()) {
            JsonArray topics = new JsonArray();
            for (String name : topicNames) {
                for (JsonObject e : list) {
                    if (J.list(e, "tags").contains(J.el(name))) {
                        topics.add(J.obj("id", J.id(String.valueOf(1000 + topicNames.indexOf(name))), "name", name,
                                "type", 10, "cover", null, "code", null));
                        break;
                    }
                }
            }
            JsonObject location = auto != null
                    ? J.obj("country", country, "lat", String.valueOf(J.dbl(auto, "lat")),
                            "lng", String.valueOf(J.dbl(auto, "lng")), "name", J.str(auto, "name"))
                    : J.obj("country", country, "lat", at == null ? null : String.valueOf(at[0]),
                            "lng", at == null ? null : String.valueOf(at[1]), "name", null);
            return J.obj("events", Events.legacyList(r, items), "meta", J.obj("tags", topics), "location", location);
        }
        return J.data(J.obj("event", Events.legacyList(r, items)),
                J.obj("total", list.size(), "next_page", page * size < list.size() ? page + 1 : 0));
    }

    /** "[tag]" terms of a query: each names one of the event's tags or categories. */
    static boolean hasTags(Store s, JsonObject e, List<String> tags) {
        for (String tag : tags) {
            boolean found = false;
            for (JsonElement t : J.list(e, "tags")) {
                found |= t.getAsString().equalsIgnoreCase(tag);
            }
            for (JsonElement c : J.list(e, "category_ids")) {
                JsonObject cat = s.categories.get(c.getAsString());
                found |= cat != null && (J.str(cat, "name").equalsIgnoreCase(tag) || J.str(cat, "code").equalsIgnoreCase(tag));
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** "lat1,lng1,lat2,lng2" → {minLat, minLng, maxLat, maxLng}. */
    static double[] bbox(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        String[] p = s.split(",");
        if (p.length != 4) {
            throw Backend.Fail.badRequest("Bad bbox: " + s);
        }
        double a = Double.parseDouble(p[0]), b = Double.parseDouble(p[1]);
        double c = Double.parseDouble(p[2]), d = Double.parseDouble(p[3]);
        return new double[]{Math.min(a, c), Math.min(b, d), Math.max(a, c), Math.max(b, d)};
    }

    /** The free-form tags of all events, sorted: topic id 1000 + index (the search's topics). */
    static List<String> topicNames(Store s) {
        java.util.TreeSet<String> names = new java.util.TreeSet<>();
        for (JsonObject e : s.events.values()) {
            for (JsonElement t : J.list(e, "tags")) {
                names.add(t.getAsString());
            }
        }
        return new ArrayList<>(names);
    }

    /** Whether the event has every id of the csv: a category id, or a topic id (topicNames). */
    static boolean hasTagIds(Store s, List<String> topicNames, JsonObject e, String csv) {
        if (csv == null || csv.isEmpty()) {
            return true;
        }
        for (String id : csv.split(",")) {
            id = id.trim();
            int topic = id.matches("\\d+") ? Integer.parseInt(id) - 1000 : -1;
            boolean has = s.categories.containsKey(id) ? J.list(e, "category_ids").contains(J.el(id))
                    : topic >= 0 && topic < topicNames.size() && J.list(e, "tags").contains(J.el(topicNames.get(topic)));
            if (!has) {
                return false;
            }
        }
        return true;
    }

    static boolean matches(JsonObject e, String keyword) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"name", "subtitle", "description"}) {
            text.append(' ').append(J.str(e, key));
        }
        text.append(' ').append(J.str(J.child(e, "venue"), "name")).append(' ').append(J.list(e, "tags"));
        String haystack = text.toString().toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Groups whose name or description has every keyword word. */
    private static Object searchGroups(Req r) {
        String keyword = r.q("keyword", r.q("q", "")).replaceAll("\\[([^\\]]*)\\]", "$1");
        String country = r.q("country_code", r.q("country"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : r.store.groups.values()) {
            if (country != null && !country.equalsIgnoreCase(J.str(g, "country_code"))) {
                continue;
            }
            String haystack = (J.str(g, "name") + " " + J.str(g, "description")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                all &= haystack.contains(word);
            }
            if (all) {
                list.add(g);
            }
        }
        JsonArray pods = new JsonArray();
        for (JsonObject g : slice(list, r.qInt("p", r.qInt("page", 1)), r.qInt("per_page", r.qInt("limit", 10)))) {
            pods.add(Groups.legacyPod(r.store, g, r.v4(), false));
        }
        return J.data(J.obj("pod", pods));
    }
}
