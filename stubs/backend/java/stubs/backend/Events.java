/*
 * Serves the event routes that register binds on the Backend, keeping all state in the request's
 * shared Store: events, attendances, groups, users, and string sets keyed "userId:eventId" for
 * watches and views, or "userId:groupId" for follows. Most handlers first load the event through
 * event(r), which hides drafts from anyone but an admin of the owning group, and the read handlers
 * for a single event or its sessions then check the password through checkAccess. Status is worked
 * out on each read from the clock and the tickets left, never stored, and each handler picks the
 * legacy or v4 shape from r.v4(). Writes change the stored JSON objects in place: saved events,
 * watch entries, anonymous flags and redeemed counts.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Events in the backend stand-in: an event with its tickets and sessions, the viewer's profile for
 * it (attending, watching), the watch list, hosting and attending lists, related events. One event
 * is rendered in the shapes the app's model generations read: legacy (Jackson data/models and
 * Gson data/models/event: snake_case, numeric statuses) and v4 (events/data: camelCase, DateTime
 * objects, named statuses).
 */
final class Events {
    private Events() {
    }

    static void register(Backend b) {
        b.get("event/featured", r -> J.data(J.obj("event", legacyList(r, upcoming(r.store)))));
        b.get("event/{id}", Events::getEvent);
        b.post("event", r -> saveEvent(r, null));
        b.post("event/{id}", r -> saveEvent(r, event(r)));
        b.get("event/{id}/sessions", Events::sessions);
        b.get("event/{id}/extras", Events::extras);
        b.get("event/{id}/attending", Events::attending);
        b.get("event/{id}/attendees", Events::attendees);
        b.get("event/{id}/related_events", Events::related);
        b.get("event/{id}/cards", r -> J.data(J.arr(java.util.Collections.singletonList(
                card(r.store, event(r), r.user())))));
        b.get("user/me/event/{id}", r -> J.data(J.obj("user_event_profile",
                profile(r.store, event(r), r.me()))));
        b.put("user/me/event/{id}", Events::updateProfile);
        b.get("user/me/events/watching", Events::watching);
        b.post("user/me/events/watching", Events::watch);
        b.get("user/me/events/watching/{id}", Events::watchedCards);
        b.delete("user/me/events/watching/{id}", Events::unwatch);
        b.get("user/{uid}/events/hosting", Events::hosting);
        b.get("user/{uid}/events/attending", Events::attendingList);
        b.get("user/me/unlocked_contents", Events::unlockedContents);
        b.post("user/me/unlocked_contents", Events::emailContent);
        b.get("user/me/events/recommended", Events::recommendations);
    }

    // ---- state

    static JsonObject event(Req r) {
        JsonObject e = r.store.require(r.store.events, r.p("id"));
        if ("draft".equals(J.str(e, "status")) && !Groups.isAdmin(group(r.store, e), userId(r.user()))) {
            throw Backend.Fail.notFound();
        }
        return e;
    }

    static String userId(JsonObject u) {
        return u == null ? null : J.str(u, "id");
    }

    static JsonObject group(Store s, JsonObject e) {
        return s.groups.get(J.str(e, "group_id"));
    }

    /** Status as the data say it, with finished and sold out worked out from the clock and sales. */
    static String status(JsonObject e) {
        String status = J.str(e, "status");
        if (!"open".equals(status)) {
            return status;
        }
        if (Instant.now().isAfter(J.instant(J.str(e, "end")))) {
            return "finished";
        }
        for (JsonElement t : J.list(e, "tickets")) {
            if (left(t.getAsJsonObject()) > 0) {
                return "open";
            }
        }
        return "sold_out";
    }

    static int left(JsonObject ticket) {
        return J.num(ticket, "quantity") - J.num(ticket, "sold");
    }

    static boolean upcoming(JsonObject e) {
        return Instant.now().isBefore(J.instant(J.str(e, "end")));
    }

    static boolean listed(JsonObject e) {
        return !"private".equals(J.str(e, "privacy")) && !"draft".equals(J.str(e, "status"))
                && !"canceled".equals(J.str(e, "status"));
    }

    static List<JsonObject> upcoming(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.events.values()) {
            if (listed(e) && upcoming(e)) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing(e -> J.str(e, "start")));
        return list;
    }

    /** Upcoming listed events in the categories of the groups the user follows, then the others. */
    static List<JsonObject> recommended(Store s, JsonObject u) {
        List<JsonObject> list = upcoming(s);
        java.util.Set<String> liked = new java.util.HashSet<>();
        for (JsonObject e : s.events.values()) {
            if (s.follows.contains(userId(u) + ":" + J.str(e, "group_id"))) {
                for (JsonElement c : J.list(e, "category_ids")) {
                    liked.add(c.getAsString());
                }
            }
        }
        list.sort(Comparator.comparing(e -> {
            for (JsonElement c : J.list(e, "category_ids")) {
                if (liked.contains(c.getAsString())) {
                    return 0;
                }
            }
            return 1;
        }));
        return list;
    }

    /**
     * The older home's recommended events (Controller.UserController$GetRecommendedEventsOnSubscribe): {data: [{event, reason}]}
     * after max_id, limit a page; each reason says why, from the state: the followed group that
     * hosts it, a category of the followed groups' events, who goes, or that it is coming up.
     */
    private static Object recommendations(Req r) {
        JsonObject u = r.me();
        List<JsonObject> list = recommended(r.store, u);
        java.util.Set<String> liked = new java.util.HashSet<>();
        for (JsonObject e : r.store.events.values()) {
            if (r.store.follows.contains(userId(u) + ":" + J.str(e, "group_id"))) {
                for (JsonElement c : J.list(e, "category_ids")) {
                    liked.add(c.getAsString());
                }
            }
        }
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (J.str(list.get(i), "id").equals(r.q("max_id"))) {
                from = i + 1;
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject e : list.subList(from, Math.min(list.size(), from + r.qInt("limit", 10)))) {
            JsonArray reasons = new JsonArray();
            JsonObject g = group(r.store, e);
            if (g != null && Groups.role(r.store, g, userId(u)) != null) {
                reasons.add(reason("following_pod", J.str(g, "name"), "Hosted by " + J.str(g, "name") + ", a group of yours", 3, new JsonArray()));
            }
            for (JsonElement c : J.list(e, "category_ids")) {
                if (liked.contains(c.getAsString())) {
                    reasons.add(reason("category", c.getAsString(), "Like the events of the groups you follow", 2, new JsonArray()));
                    break;
                }
            }
            JsonArray faces = new JsonArray();
            for (JsonObject a : r.store.attendances.values()) {
                JsonObject who = r.store.users.get(J.str(a, "user_id"));
                if (J.str(e, "id").equals(J.str(a, "event_id")) && who != null && !J.str(who, "id").equals(userId(u)) && faces.size() < 3
                        && !J.bool(J.child(who, "anonymous_events"), J.str(e, "id"))) {
                    faces.add(J.obj("nickname", J.str(who, "nickname"), "avatar", J.str(who, "avatar")));
                }
            }
            if (faces.size() > 0) {
                reasons.add(reason("attendees", String.valueOf(attendeeCount(r.store, J.str(e, "id"))),
                        attendeeCount(r.store, J.str(e, "id")) + " going", 1, faces));
            }
            if (reasons.size() == 0) {
                reasons.add(reason("upcoming", J.str(e, "start"), "Coming up soon", 0, new JsonArray()));
            }
            items.add(J.obj("event", legacyEvent(r.store, e, r.v4()), "reason", reasons));
        }
        return J.data(items);
    }

    /** A RecommendationReason (View.Model): description, strategy, strategy_args, weight, faces. */
    static JsonObject reason(String strategy, String arg, String description, int weight, JsonArray faces) {
        return J.obj("strategy", strategy, "strategy_args", J.el(java.util.Collections.singletonList(arg)),
                "description", description, "weight", weight, "faces", faces);
    }

    /** A private event needs its password (event_password / password / access_key). */
    static void checkAccess(Req r, JsonObject e) {
        String password = J.str(e, "password");
        if (password == null || Groups.isAdmin(group(r.store, e), userId(r.user()))
                || attends(r.store, userId(r.user()), J.str(e, "id"))) {
            return;
        }
        String given = r.q("event_password", r.q("password", r.q("access_key", r.q("access_code"))));
        if (!password.equals(given)) {
            throw new Backend.Fail(401, 4010, "This event is private; the password is needed");
        }
    }

    static boolean attends(Store s, String userId, String eventId) {
        if (userId == null) {
            return false;
        }
        for (JsonObject a : s.attendances.values()) {
            if (userId.equals(J.str(a, "user_id")) && eventId.equals(J.str(a, "event_id"))
                    && !"canceled".equals(J.str(a, "status"))) {
                return true;
            }
        }
        return false;
    }

    static int attendeeCount(Store s, String eventId) {
        int n = 0;
        for (JsonObject a : s.attendances.values()) {
            if (eventId.equals(J.str(a, "event_id")) && !"canceled".equals(J.str(a, "status"))) {
                n++;
            }
        }
        return n;
    }

    // ---- legacy shapes (snake_case, numeric statuses)

    static int legacyStatus(String status) {
        switch (status) {
            case "draft":
                return 0;
            case "sold_out":
                return 11;
            case "finished":
                return 12;
            case "canceled":
                return 20;
            default:
                return 10;
        }
    }

    static int legacyTicketStatus(JsonObject t) {
        return left(t) > 0 ? 10 : 11;
    }

    /** Dates in the legacy form, or ISO when the Gson models (data/models/event) read them. */
    static String date(JsonObject e, String key, boolean iso) {
        String value = J.str(e, key);
        return iso ? value : J.legacyDate(value, J.str(e, "timezone_id"));
    }

    static JsonObject owner(Store s, String userId) {
        JsonObject u = s.users.get(userId);
        if (u == null) {
            return J.obj("id", J.id(userId), "nickname", "", "url", "", "avatar", "", "avatar_large", "");
        }
        return J.obj("id", J.id(userId), "nickname", J.str(u, "nickname"),
                "url", "https://app.example/user/" + userId,
                "avatar", J.str(u, "avatar"), "avatar_large", J.str(u, "avatar"),
                "avatarLarge", J.str(u, "avatar"));
    }

    static JsonObject legacyTicket(JsonObject e, JsonObject t, boolean iso) {
        return J.obj("id", J.id(J.str(t, "id")), "name", J.str(t, "name"), "price", J.dbl(t, "price"),
                "currency", J.str(t, "currency"), "starts", date(e, "created", iso) == null
                        ? J.legacyDate(J.now(), J.str(e, "timezone_id")) : date(e, "created", iso),
                "ends", date(e, "end", iso), "seats_max", J.num(t, "quantity"),
                "seats_sold", J.num(t, "sold"), "min_qty_per_purchase", Math.max(1, J.num(t, "min_per_order")),
                "max_qty_per_purchase", J.num(t, "max_per_order"), "status", legacyTicketStatus(t),
                "winner_id", 0, "attendance_id", 0);
    }

    static JsonObject legacyVenue(JsonObject e) {
        JsonObject v = J.child(e, "venue");
        return J.obj("name", J.str(v, "name"), "address", J.str(v, "address"),
                "lat", v.has("lat") ? J.dbl(v, "lat") : 0.0, "lng", v.has("lng") ? J.dbl(v, "lng") : 0.0,
                "country_code", J.str(e, "country_code"), "timezone_id", J.str(e, "timezone_id"));
    }

    static JsonObject legacyEvent(Store s, JsonObject e, boolean iso) {
        JsonObject g = group(s, e);
        String id = J.str(e, "id");
        JsonArray tickets = new JsonArray();
        for (JsonElement t : J.list(e, "tickets")) {
            tickets.add(legacyTicket(e, t.getAsJsonObject(), iso));
        }
        JsonArray tagObjects = new JsonArray();
        for (JsonElement c : J.list(e, "category_ids")) {
            JsonObject cat = s.categories.get(c.getAsString());
            if (cat != null) {
                tagObjects.add(J.obj("id", J.id(J.str(cat, "id")), "tag", J.str(cat, "name"), "type", 20));
            }
        }
        return J.obj("id", J.id(id), "name", J.str(e, "name"),
                "subtitle", J.str(e, "subtitle") == null ? "" : J.str(e, "subtitle"),
                "starts", date(e, "start", iso), "ends", date(e, "end", iso),
                "subdomain", g == null ? null : J.str(g, "subdomain"),
                "venue", legacyVenue(e),
                "organizer", owner(s, g == null ? "0" : J.str(g, "owner_id")),
                "description", J.str(e, "description"),
                "type", J.bool(e, "online") ? 1 : 0,
                "num_attendees", attendeeCount(s, id),
                "show_num_attendees", true, "show_attendees_name", false,
                "split_tickets_enabled", J.bool(e, "transfer_enabled"),
                "resale_enabled", J.bool(e, "resale_enabled"),
                "tags", J.list(e, "tags"), "tags_objects", tagObjects, "tickets", tickets,
                "status", legacyStatus(status(e)),
                "ticket_mode", 0, "colorsync_enabled", false,
                "is_externally_ticketed", J.bool(e, "web_only"),
                "pod", g == null ? null : Groups.legacyPod(s, g, iso, false),
                "cover", J.str(e, "cover"), "video_src", "",
                "is_online", J.bool(e, "online"),
                "streaming_service", J.bool(e, "online") ? 1 : 0,
                "streaming_url", J.str(e, "streaming_url"),
                "watch_stream_uri_path", J.bool(e, "online") ? "event/" + id + "/watch" : null,
                "timezone", J.str(e, "timezone_id"),
                "timezone_label", J.str(e, "timezone_id"),
                "luwak_score", 0, "num_unlockable_contents", J.list(e, "contents").size());
    }

    static JsonArray legacyList(Req r, List<JsonObject> events) {
        JsonArray a = new JsonArray();
        for (JsonObject e : events) {
            a.add(legacyEvent(r.store, e, r.v4()));
        }
        return a;
    }

    /** The viewer's profile for an event (legacy user_event_profile). */
    static JsonObject profile(Store s, JsonObject e, JsonObject u) {
        String eventId = J.str(e, "id");
        String userId = userId(u);
        int quantity = 0;
        for (JsonObject a : s.attendances.values()) {
            if (eventId.equals(J.str(a, "event_id")) && userId != null && userId.equals(J.str(a, "user_id"))
                    && !"canceled".equals(J.str(a, "status"))) {
                quantity += Math.max(1, J.num(a, "quantity"));
            }
        }
        boolean watching = userId != null && s.watches.contains(userId + ":" + eventId);
        boolean checkedIn = false;
        for (JsonObject a : s.attendances.values()) {
            if (eventId.equals(J.str(a, "event_id")) && userId != null && userId.equals(J.str(a, "user_id"))
                    && J.bool(a, "checked_in")) {
                checkedIn = true;
            }
        }
        JsonObject anon = u == null ? new JsonObject() : J.child(u, "anonymous_events");
        return J.obj("event_id", J.id(eventId), "quantity", quantity, "attending", quantity > 0,
                "watching", watching, "checkedin", checkedIn,
                "anonymous", anon.has(eventId) && anon.get(eventId).getAsBoolean());
    }

    // ---- v4 shapes (camelCase)

    static JsonObject dateTime(JsonObject e, String iso) {
        return J.obj("timezone", J.str(e, "timezone_id"), "utc", iso);
    }

    static JsonObject v4Ticket(JsonObject e, JsonObject t) {
        JsonArray promos = new JsonArray();
        for (JsonElement p : J.list(t, "promocodes")) {
            JsonObject po = p.getAsJsonObject();
            promos.add(J.obj("id", J.id(J.str(po, "id")), "usage", J.num(po, "usage"),
                    "code", J.str(po, "code"), "offer", J.num(po, "offer"), "status", 10));
        }
        double price = J.dbl(t, "price");
        return J.obj("id", J.id(J.str(t, "id")), "name", J.str(t, "name"),
                "start", dateTime(e, J.str(e, "created") == null ? J.now() : J.str(e, "created")),
                "end", dateTime(e, J.str(e, "end")), "promocodes", promos,
                "status", left(t) > 0 ? "on_sale" : "sold_out",
                "seatsMax", J.num(t, "quantity"), "seatsSold", J.num(t, "sold"),
                "currency", currency(J.str(t, "currency")), "price", price,
                "purchaseLimits", J.obj("minimum", Math.max(1, J.num(t, "min_per_order")),
                        "maximum", J.num(t, "max_per_order")),
                "eventId", J.id(J.str(e, "id")), "type", price > 0 ? "paid" : "free");
    }

    static JsonObject currency(String code) {
        boolean yen = "JPY".equals(code);
        String symbol = yen ? "¥" : "USD".equals(code) ? "$" : "S$";
        double min = yen ? 100 : 1;
        return J.obj("code", code, "precision", yen ? 0 : 2, "minPrice", min, "symbol", symbol,
                "formattedMinPrice", symbol + (yen ? "100" : "1.00"));
    }

    static JsonObject ticketingOptions(JsonObject e) {
        int max = 0;
        boolean promos = false;
        for (JsonElement t : J.list(e, "tickets")) {
            max = Math.max(max, J.num(t.getAsJsonObject(), "max_per_order"));
            promos |= t.getAsJsonObject().has("promocodes");
        }
        return J.obj("allowTicketTansfer", J.bool(e, "transfer_enabled"),
                "maxSalesCutoffExtension", false, "purchaseLimit", max,
                "salesCutoff", dateTime(e, J.str(e, "end")), "maxTicketsPerTransaction", max,
                "hasPromoCodes", promos, "isSalesCutoffExtendable", false);
    }

    static JsonObject locationSettings(JsonObject e) {
        JsonObject v = J.child(e, "venue");
        String geo = v.has("lat") ? J.dbl(v, "lat") + "," + J.dbl(v, "lng") : null;
        return J.obj("venueName", J.str(v, "name") == null ? "" : J.str(v, "name"),
                "venueAddress", J.str(v, "address"), "venueCity", J.str(v, "city"),
                "venueCityLong", J.str(v, "city"), "venueCityShort", J.str(v, "city"),
                "venueStateLong", J.str(v, "state"), "venueStateShort", J.str(v, "state"),
                "neighborhoodLong", J.str(v, "neighborhood"), "neighborhoodShort", J.str(v, "neighborhood"),
                "venueCountryCode", J.str(e, "country_code"), "venueGeoCoordinates", geo,
                "venueMapUrl", geo == null ? null : "https://maps.app.example/?q=" + geo,
                "venueUrl", null, "isManualAddress", false);
    }

    static JsonObject organizerInfo(Store s, JsonObject e) {
        JsonObject g = group(s, e);
        JsonObject owner = g == null ? null : s.users.get(J.str(g, "owner_id"));
        return J.obj("userId", owner == null ? 0 : J.id(J.str(owner, "id")),
                "name", g == null ? "" : J.str(g, "name"),
                "emergencyContact", owner == null ? null : J.str(owner, "emergency_contact"),
                "hasPayoutInfo", true, "countryId", countryId(s, J.str(e, "country_code")),
                "hasVerifiedStripeAccount", true);
    }

    static int countryId(Store s, String code) {
        for (JsonObject c : s.countries.values()) {
            if (J.str(c, "code").equals(code)) {
                return J.num(c, "id");
            }
        }
        return 0;
    }

    /** events/data BaseEvent, the common part of Event, EventCard and the other v4 event shapes. */
    static JsonObject v4Base(Store s, JsonObject e) {
        JsonObject g = group(s, e);
        String id = J.str(e, "id");
        JsonArray tags = new JsonArray();
        for (JsonElement c : J.list(e, "category_ids")) {
            JsonObject cat = s.categories.get(c.getAsString());
            if (cat != null) {
                tags.add(Discovery.tag(s, cat));
            }
        }
        JsonArray tickets = new JsonArray();
        JsonArray order = new JsonArray();
        for (JsonElement t : J.list(e, "tickets")) {
            tickets.add(v4Ticket(e, t.getAsJsonObject()));
            order.add(J.id(J.str(t.getAsJsonObject(), "id")));
        }
        String url = "https://app.example/event/" + id;
        return J.obj("id", J.id(id), "name", J.str(e, "name"),
                "created", dateTime(e, J.str(e, "created") == null ? J.str(e, "start") : J.str(e, "created")),
                "start", dateTime(e, J.str(e, "start")), "end", dateTime(e, J.str(e, "end")),
                "ticketingOptions", ticketingOptions(e),
                "compliance", J.obj("transactionLawUrl", null, "ticketsMonetized", true),
                "countryId", countryId(s, J.str(e, "country_code")),
                "tags", tags,
                "details", J.obj("description", J.str(e, "description"), "subtitle", J.str(e, "subtitle"),
                        "coverUrl", J.str(e, "cover"), "subdomain", g == null ? null : J.str(g, "subdomain"),
                        "longUrl", url, "shortUrl", url),
                "locationType", J.bool(e, "online") ? "online" : "physical",
                "groupId", g == null ? null : J.id(J.str(g, "id")),
                "group", g == null ? null : J.obj("id", J.id(J.str(g, "id")), "name", J.str(g, "name")),
                "listingOptions", J.obj("isSelection", false, "ticketsOrder", order,
                        "showAttendeesCount", true, "showAttendeesName", false, "isRestrictedEventType", false),
                "status", status(e), "tickets", tickets,
                "miscSettings", J.obj("ticketMode", 0, "videoSource", null, "eventAdHtml", null),
                "externalTicketingUrl", J.bool(e, "web_only") ? url + "/tickets" : null);
    }

    static JsonObject card(Store s, JsonObject e, JsonObject viewer) {
        JsonObject o = v4Base(s, e);
        o.add("locationSettings", locationSettings(e));
        o.add("organizerInfo", organizerInfo(s, e));
        o.addProperty("schedulingType", J.str(e, "scheduling"));
        return o;
    }

    static JsonObject v4Event(Store s, JsonObject e) {
        JsonObject o = card(s, e, null);
        o.addProperty("allowSelfTagging", false);
        o.add("paymentOptions", J.el(java.util.Arrays.asList("card")));
        o.add("privacySettings", J.obj("luwakScore", 0, "type", J.str(e, "privacy"), "password", null));
        o.addProperty("caldaroLiveAvailable", J.bool(e, "online"));
        o.addProperty("streamingService", J.bool(e, "online") ? "caldaro" : "none");
        o.add("streamingSettings", J.bool(e, "online") ? J.obj("minTicketPrice", 0,
                "replayPeriodHasEnded", !upcoming(e), "url", J.str(e, "streaming_url"),
                "hasCopyrightedMusic", false, "attendeeInfo", null, "allowStreamReplay", true,
                "allowLiveChat", true, "endLiveTimeStamp", J.instant(J.str(e, "end")).getEpochSecond(),
                "maxDurationHrs", 6) : null);
        o.add("surveyForms", e.has("form_id") ? J.obj("id", J.id(J.str(e, "form_id")), "name", "Survey") : null);
        o.add("tokenGatingOptions", J.obj("enabled", false, "claimLimit", 0));
        o.addProperty("recurringEventId", "session".equals(J.str(e, "scheduling")) ? J.str(e, "id") : null);
        return o;
    }

    static JsonObject session(JsonObject e, JsonObject session) {
        JsonArray tickets = new JsonArray();
        for (JsonElement t : J.list(e, "tickets")) {
            tickets.add(v4Ticket(e, t.getAsJsonObject()));
        }
        String status = J.str(session, "status");
        if ("open".equals(status) && !Instant.now().isBefore(J.instant(J.str(session, "end")))) {
            status = "finished";
        }
        return J.obj("id", J.id(J.str(session, "id")), "status", status,
                "start", dateTime(e, J.str(session, "start")), "end", dateTime(e, J.str(session, "end")),
                "tickets", tickets);
    }

    /** A venue's place name as long/short (the hosting list stores them as non-null text: "" when unknown). */
    private static JsonObject place(String name) {
        return J.obj("long", name == null ? "" : name, "short", name == null ? "" : name);
    }

    /** events/data EventHosting. */
    static JsonObject hostingItem(Store s, JsonObject e) {
        JsonObject g = group(s, e);
        JsonObject v = J.child(e, "venue");
        return J.obj("id", J.id(J.str(e, "id")), "name", J.str(e, "name"),
                "start", dateTime(e, J.str(e, "start")), "end", dateTime(e, J.str(e, "end")),
                "venue", J.obj("name", J.str(v, "name") == null ? "" : J.str(v, "name"),
                        "city", place(J.str(v, "city")), "state", place(J.str(v, "state")),
                        "neighborhood", place(J.str(v, "neighborhood"))),
                "status", status(e), "coverImage", J.str(e, "cover"),
                "address", J.str(v, "address") == null ? "" : J.str(v, "address"),
                "locationType", J.bool(e, "online") ? "online" : "physical",
                "group", g == null ? null : J.obj("id", J.id(J.str(g, "id")), "name", J.str(g, "name")),
                "countryId", countryId(s, J.str(e, "country_code")));
    }

    // ---- handlers

    private static Object getEvent(Req r) {
        JsonObject e = event(r);
        checkAccess(r, e);
        s_viewed(r, e);
        if (r.v4()) {
            return v4Event(r.store, e);
        }
        JsonObject data = J.obj("event", legacyEvent(r.store, e, false));
        if (r.user() != null) {
            data.add("user_event_profile", profile(r.store, e, r.user()));
        }
        return J.data(data);
    }

    /** Remembers the event among the viewer's recently viewed (the home module reads them). */
    private static void s_viewed(Req r, JsonObject e) {
        JsonObject u = r.user();
        if (u != null) {
            String key = userId(u) + ":" + J.str(e, "id");
            r.store.viewed.remove(key);
            r.store.viewed.add(key);
        }
    }

    /**
     * Creates or updates an event of a group the caller runs (legacy form: "event" JSON with name,
     * starts, description, pod_id, venue {name, address, latlng}, timezone, country, tickets
     * [{name, price, seatsMax}]; "meta" JSON with publish 0/1; an optional cover image).
     */
    private static Object saveEvent(Req r, JsonObject e) {
        JsonObject u = r.me();
        JsonObject in = com.google.gson.JsonParser.parseString(r.need("event")).getAsJsonObject();
        JsonObject meta = r.q("meta") == null ? new JsonObject()
                : com.google.gson.JsonParser.parseString(r.q("meta")).getAsJsonObject();
        String podId = J.str(in, "pod_id") != null ? J.str(in, "pod_id") : r.q("pod_id");
        JsonObject g = podId != null ? r.store.require(r.store.groups, podId) : null;
        if (g == null && e != null) {
            g = group(r.store, e);
        }
        if (g == null) {
            for (JsonObject candidate : r.store.groups.values()) {
                if (g == null && Groups.isAdmin(candidate, userId(u))) {
                    g = candidate;
                }
            }
        }
        if (g == null || !Groups.isAdmin(g, userId(u))) {
            throw Backend.Fail.forbidden("Events belong to a group you run");
        }
        if (e == null) {
            e = J.obj("id", r.store.newId(), "status", "draft", "privacy", "public", "scheduling", "single",
                    "created", J.now(), "transfer_enabled", true, "resale_enabled", false,
                    "category_ids", new JsonArray(), "tags", new JsonArray(), "online", false);
        }
        e.addProperty("group_id", J.str(g, "id"));
        for (String key : new String[]{"name", "description"}) {
            if (J.str(in, key) != null) {
                e.addProperty(key, J.str(in, key));
            }
        }
        if (J.str(e, "name") == null || J.str(e, "name").trim().isEmpty()) {
            throw Backend.Fail.badRequest("name is required");
        }
        String zone = J.str(in, "timezone") != null ? J.str(in, "timezone")
                : J.str(e, "timezone_id") != null ? J.str(e, "timezone_id") : "UTC";
        e.addProperty("timezone_id", zone);
        if (J.str(in, "starts") != null) {
            Instant start = J.parse(J.str(in, "starts"));
            e.addProperty("start", start.toString());
            e.addProperty("end", start.plusSeconds(3 * 3600).toString());
        }
        if (J.str(e, "start") == null) {
            throw Backend.Fail.badRequest("starts is required");
        }
        if (J.str(in, "country") != null) {
            e.addProperty("country_code", J.str(in, "country"));
        }
        if (in.has("venue") && in.get("venue").isJsonObject()) {
            JsonObject v = in.getAsJsonObject("venue");
            JsonObject venue = J.obj("name", J.str(v, "name"), "address", J.str(v, "address"));
            for (String part : new String[]{"city", "state", "neighborhood", "postal_code"}) {
                if (J.str(v, part) != null) {
                    venue.addProperty(part, J.str(v, part));
                }
            }
            double[] at = Discovery.latLng(J.str(v, "latlng"));
            if (at != null) {
                venue.addProperty("lat", at[0]);
                venue.addProperty("lng", at[1]);
            }
            e.add("venue", venue);
        }
        if (in.has("tickets") && in.get("tickets").isJsonArray()) {
            JsonArray old = J.list(e, "tickets");
            JsonArray tickets = new JsonArray();
            int i = 0;
            for (JsonElement x : in.getAsJsonArray("tickets")) {
                JsonObject t = x.getAsJsonObject();
                JsonObject kept = i < old.size() ? old.get(i).getAsJsonObject() : null;
                tickets.add(J.obj("id", kept != null ? J.str(kept, "id") : r.store.newId(), "name", J.str(t, "name"),
                        "price", J.dbl(t, "price"), "currency", currencyOf(r.store, J.str(e, "country_code")),
                        "quantity", J.num(t, "seatsMax"), "sold", kept != null ? J.num(kept, "sold") : 0,
                        "min_per_order", 1, "max_per_order", 10));
                i++;
            }
            e.add("tickets", tickets);
        }
        if (J.num(meta, "publish") == 1) {
            if (J.list(e, "tickets").size() == 0) {
                throw Backend.Fail.badRequest("An event needs tickets to be published");
            }
            e.addProperty("status", "open");
        }
        if ("(file)".equals(r.form.get("cover"))) {
            e.addProperty("cover", "https://app.example/event/" + J.str(e, "id") + "/cover.jpg?v=" + r.store.newId());
        }
        if (!e.has("venue")) {
            e.add("venue", J.obj("name", "", "address", ""));
        }
        r.store.events.put(J.str(e, "id"), e);
        return J.data(J.obj("event", legacyEvent(r.store, e, false)), J.obj("published", "open".equals(J.str(e, "status"))));
    }

    static String currencyOf(Store s, String countryCode) {
        for (JsonObject c : s.countries.values()) {
            if (J.str(c, "code").equals(countryCode)) {
                return J.str(c, "currency");
            }
        }
        return "JPY";
    }

    /** Sessions filtered by status (csv) and an optional from/to window (ISO dates). */
    private static Object sessions(Req r) {
        JsonObject e = event(r);
        checkAccess(r, e);
        List<String> statuses = java.util.Arrays.asList(r.q("status", "open,sold_out").split(","));
        Instant from = r.q("from") == null ? null : parseInstant(r.q("from"));
        Instant to = r.q("to") == null ? null : parseInstant(r.q("to"));
        JsonArray list = new JsonArray();
        for (JsonElement x : J.list(e, "sessions")) {
            JsonObject session = session(e, x.getAsJsonObject());
            Instant start = J.instant(J.str(x.getAsJsonObject(), "start"));
            if (!statuses.contains(J.str(session, "status"))
                    || (from != null && start.isBefore(from)) || (to != null && start.isAfter(to))) {
                continue;
            }
            list.add(session);
        }
        return J.data(list);
    }

    static Instant parseInstant(String s) {
        return J.parse(s);
    }

    private static Object extras(Req r) {
        JsonObject e = event(r);
        JsonObject u = r.user();
        JsonObject p = profile(r.store, e, u);
        return J.data(J.obj("userEventProfile", p, "watching", J.bool(p, "watching"),
                "attending", J.bool(p, "attending"), "numAttendees", attendeeCount(r.store, J.str(e, "id"))));
    }

    /** events/data EventsAttending: the viewer's attendance of the event. */
    private static Object attending(Req r) {
        JsonObject e = event(r);
        JsonObject u = r.me();
        if (!attends(r.store, userId(u), J.str(e, "id"))) {
            throw Backend.Fail.notFound();
        }
        return J.obj("id", J.id(J.str(e, "id")), "locationType", J.bool(e, "online") ? "online" : "physical",
                "streamingSettings", v4Event(r.store, e).get("streamingSettings"));
    }

    private static Object attendees(Req r) {
        JsonObject e = event(r);
        JsonArray users = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject a : r.store.attendances.values()) {
            String uid = J.str(a, "user_id");
            JsonObject u = r.store.users.get(uid);
            if (J.str(e, "id").equals(J.str(a, "event_id")) && u != null && seen.add(uid)
                    && !J.bool(J.child(u, "anonymous_events"), J.str(e, "id"))) {
                users.add(Accounts.user(r.store, u, false));
            }
        }
        return J.data(J.obj("user", users));
    }

    /** Events sharing a category with the event, soonest first; paged by page/size. */
    private static Object related(Req r) {
        JsonObject e = event(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : upcoming(r.store)) {
            if (other == e) {
                continue;
            }
            for (JsonElement c : J.list(other, "category_ids")) {
                if (J.list(e, "category_ids").contains(c)) {
                    list.add(other);
                    break;
                }
            }
        }
        int size = r.qInt("size", r.qInt("per_page", 10));
        List<JsonObject> page = Discovery.slice(list, r.qInt("page", 1), size);
        if (r.v4()) {
            JsonArray cards = new JsonArray();
            for (JsonObject x : page) {
                cards.add(card(r.store, x, r.user()));
            }
            return J.data(cards);
        }
        return J.data(J.obj("event", legacyList(r, page)));
    }

    /** PUT user/me/event/{id}: watching (0/1), anonymous (0/1). */
    private static Object updateProfile(Req r) {
        JsonObject e = event(r);
        JsonObject u = r.me();
        String key = userId(u) + ":" + J.str(e, "id");
        if (r.q("watching") != null) {
            if (truthy(r.q("watching"))) {
                r.store.watches.add(key);
            } else {
                r.store.watches.remove(key);
            }
        }
        if (r.q("anonymous") != null) {
            J.child(u, "anonymous_events").addProperty(J.str(e, "id"), truthy(r.q("anonymous")));
        }
        return J.data(J.obj("user_event_profile", profile(r.store, e, u)));
    }

    static boolean truthy(String v) {
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    private static List<JsonObject> watched(Store s, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (String w : s.watches) {
            if (w.startsWith(userId(u) + ":")) {
                JsonObject e = s.events.get(w.substring(w.indexOf(':') + 1));
                if (e != null) {
                    list.add(e);
                }
            }
        }
        list.sort(Comparator.comparing(e -> J.str(e, "start")));
        return list;
    }

    private static Object watching(Req r) {
        JsonObject u = r.me();
        List<JsonObject> page = Discovery.slice(watched(r.store, u), r.qInt("page", 1),
                r.qInt("per_page", r.qInt("perPage", 10)));
        if (r.v4()) {
            JsonArray cards = new JsonArray();
            for (JsonObject e : page) {
                cards.add(card(r.store, e, u));
            }
            return cards;
        }
        return J.data(J.obj("event", legacyList(r, page)));
    }

    /** The watched-event cards of one event: the event's card when the user watches it, else none. */
    private static Object watchedCards(Req r) {
        JsonObject u = r.me();
        JsonObject e = event(r);
        JsonArray cards = new JsonArray();
        if (r.store.watches.contains(userId(u) + ":" + J.str(e, "id"))) {
            cards.add(card(r.store, e, u));
        }
        return J.data(cards);
    }

    /** Watch an event: body {"eventId"} (or event_id). */
    private static Object watch(Req r) {
        JsonObject u = r.me();
        String id = r.q("eventId", r.q("event_id"));
        JsonObject e = r.store.require(r.store.events, id);
        r.store.watches.add(userId(u) + ":" + J.str(e, "id"));
        return J.data(J.obj("user_event_profile", profile(r.store, e, u)));
    }

    private static Object unwatch(Req r) {
        JsonObject u = r.me();
        JsonObject e = event(r);
        if (!r.store.watches.remove(userId(u) + ":" + J.str(e, "id"))) {
            throw Backend.Fail.notFound();
        }
        return J.data(J.obj("user_event_profile", profile(r.store, e, u)));
    }

    /** Events of the groups the user runs, soonest first. */
    private static Object hosting(Req r) {
        JsonObject u = r.userParam("uid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : r.store.events.values()) {
            JsonObject g = group(r.store, e);
            boolean admin = Groups.isAdmin(g, userId(u));
            boolean mine = u == r.user();
            if (admin && (mine || listed(e))) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing(e -> J.str(e, "start")));
        List<JsonObject> page = Discovery.slice(list, r.qInt("page", 1),
                r.qInt("pageSize", r.qInt("per_page", r.qInt("limit", 10))));
        if (r.v4()) {
            JsonArray a = new JsonArray();
            for (JsonObject e : page) {
                a.add(hostingItem(r.store, e));
            }
            return J.data(a);
        }
        return J.data(J.obj("event", legacyList(r, page)));
    }

    /**
     * Events the user attends, soonest first, limit/per_page a page after max_id (or page), with
     * the user's profile for each: v4 the bare data/models/event UserAttendingEvents, legacy in
     * the data envelope.
     */
    private static Object attendingList(Req r) {
        JsonObject u = r.userParam("uid");
        List<JsonObject> list = attendedEvents(r.store, u, r.q("past") != null && truthy(r.q("past")));
        String maxId = r.q("max_id");
        if (maxId != null) {
            for (int i = 0; i < list.size(); i++) {
                if (maxId.equals(J.str(list.get(i), "id"))) {
                    list = list.subList(i + 1, list.size());
                    break;
                }
            }
        }
        int size = r.qInt("limit", r.qInt("per_page", 10));
        List<JsonObject> page = maxId != null ? Discovery.slice(list, 1, size) : Discovery.slice(list, r.qInt("page", 1), size);
        JsonArray profiles = new JsonArray();
        for (JsonObject e : page) {
            profiles.add(profile(r.store, e, u));
        }
        JsonObject body = J.obj("event", legacyList(r, page), "user_event_profile", profiles);
        return r.v4() ? body : J.data(body);
    }

    /** events/data/attending AttendingEvent: an attended event with the user's ticket count. */
    static JsonObject attendingItem(Store s, JsonObject e, JsonObject u) {
        JsonObject item = hostingItem(s, e);
        item.add("ticketingOptions", J.obj("allowTicketTransfer", J.bool(e, "transfer_enabled")));
        item.add("attendances", J.obj("quantity", J.num(profile(s, e, u), "quantity")));
        return item;
    }

    /** Contents that attending an event unlocks (seed "contents" of the event), optionally of one event. */
    private static Object unlockedContents(Req r) {
        JsonObject u = r.me();
        JsonArray a = new JsonArray();
        for (JsonObject e : r.store.events.values()) {
            if ((r.q("event_id") != null && !r.q("event_id").equals(J.str(e, "id")))
                    || !attends(r.store, userId(u), J.str(e, "id"))) {
                continue;
            }
            for (JsonElement x : J.list(e, "contents")) {
                JsonObject c = x.getAsJsonObject();
                a.add(J.obj("id", J.str(c, "id"), "name", J.str(c, "name"), "url", J.str(c, "url"),
                        "sponsor_nickname", J.str(c, "sponsor"), "sponsor_avatar", null,
                        "validity_start", date(e, "start", false), "validity_end", date(e, "end", false),
                        "num_redeemed", J.num(c, "num_redeemed"), "event", legacyEvent(r.store, e, false)));
            }
        }
        return J.data(J.obj("unlockable_content", a));
    }

    /** action=emailMe: "mails" an unlocked content to the user (counted as redeemed). */
    private static Object emailContent(Req r) {
        JsonObject u = r.me();
        String id = r.need("content_id");
        for (JsonObject e : r.store.events.values()) {
            for (JsonElement x : J.list(e, "contents")) {
                JsonObject c = x.getAsJsonObject();
                if (id.equals(J.str(c, "id"))) {
                    if (!attends(r.store, userId(u), J.str(e, "id"))) {
                        throw Backend.Fail.forbidden("Attend the event to unlock this");
                    }
                    c.addProperty("num_redeemed", J.num(c, "num_redeemed") + 1);
                    return J.data(J.obj("email", J.str(u, "email")));
                }
            }
        }
        throw Backend.Fail.notFound();
    }

    static List<JsonObject> attendedEvents(Store s, JsonObject u, boolean past) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.events.values()) {
            if (attends(s, userId(u), J.str(e, "id")) && upcoming(e) != past) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparing(e -> J.str(e, "start")));
        return list;
    }
}
