package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Groups (the legacy layers call them pods) in the backend stand-in: a group, its members and
 * followers, its upcoming and past events, following and leaving, the groups a user follows or runs.
 * Rendered as the legacy pod (snake_case) and the v4 group (group/data, camelCase).
 */
final class Groups {
    private Groups() {
    }

    static void register(Backend b) {
        // legacy pod paths
        b.get("pod/{id}", r -> J.data(J.obj("pod", legacyPod(r.store, group(r), r.v4(), true),
                "user_pod_profile", podProfile(r.store, group(r), r.user()))));
        b.post("pod", r -> savePod(r, null));
        b.post("pod/{id}", r -> savePod(r, group(r)));
        b.get("pod/{id}/members", Groups::members);
        b.post("pod/{id}/members", r -> join(r, group(r)));
        b.delete("pod/{id}/members", r -> leave(r, group(r)));
        b.get("pod/{id}/events", r -> podEvents(r, "1".equals(r.q("past")) || "past".equals(r.q("type"))));
        b.get("pod/{id}/events/upcoming", r -> podEvents(r, false));
        b.get("pod/{id}/events/past", r -> podEvents(r, true));
        b.get("user/me/pod/{id}", r -> J.data(J.obj("user_pod_profile", podProfile(r.store, group(r), r.me()))));
        b.get("user/{uid}/pods/following", r -> podList(r, r.userParam("uid"), "follower"));
        b.get("user/{uid}/pods/admin", r -> podList(r, r.userParam("uid"), "admin"));
        b.get("user/{uid}/pods/member", r -> podList(r, r.userParam("uid"), "follower"));
        b.get("user/{uid}/pods", r -> podList(r, r.userParam("uid"), "any"));
        b.get("user/me/pods/recommended", Groups::recommended);
        // v4 group paths
        b.get("group/{id}", r -> v4Group(r.store, group(r)));
        b.get("group/{id}/events", Groups::groupEvents);
        b.get("group/{id}/events/preview", Groups::groupEvents);
        b.get("user/me/group/{id}", r -> {
            // A user with no role in the group has no details there: not found.
            if (role(r.store, group(r), Events.userId(r.me())) == null) {
                throw Backend.Fail.notFound();
            }
            return userGroup(r.store, group(r), r.me());
        });
        b.get("user/me/groups", Groups::followingGroups);
        b.get("user/me/groups/hosting", Groups::hostingGroups);
        b.post("user/me/groups", r -> join(r, r.store.require(r.store.groups, r.need("groupId"))));
        b.delete("user/me/groups/{id}", r -> leave(r, group(r)));
    }

    static JsonObject group(Req r) {
        return r.store.require(r.store.groups, r.p("id"));
    }

    static boolean isAdmin(JsonObject g, String userId) {
        if (g == null || userId == null) {
            return false;
        }
        return userId.equals(J.str(g, "owner_id")) || J.list(g, "admin_ids").contains(J.el(userId));
    }

    static String role(Store s, JsonObject g, String userId) {
        if (userId == null) {
            return null;
        }
        if (userId.equals(J.str(g, "owner_id"))) {
            return "owner";
        }
        if (isAdmin(g, userId)) {
            return "admin";
        }
        return s.follows.contains(userId + ":" + J.str(g, "id")) ? "follower" : null;
    }

    static int followers(Store s, JsonObject g) {
        int n = 0;
        for (String f : s.follows) {
            if (f.endsWith(":" + J.str(g, "id"))) {
                n++;
            }
        }
        return n;
    }

    static List<JsonObject> events(Store s, JsonObject g, boolean past) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.events.values()) {
            if (J.str(g, "id").equals(J.str(e, "group_id")) && Events.listed(e) && Events.upcoming(e) != past) {
                list.add(e);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(e -> J.str(e, "start"));
        list.sort(past ? byStart.reversed() : byStart);
        return list;
    }

    // ---- shapes

    static JsonObject legacyPod(Store s, JsonObject g, boolean iso, boolean withEvents) {
        JsonObject owner = s.users.get(J.str(g, "owner_id"));
        JsonArray upcoming = new JsonArray();
        if (withEvents) {
            for (JsonObject e : events(s, g, false)) {
                upcoming.add(Events.legacyEvent(s, e, iso));
            }
        }
        JsonObject o = J.obj("id", J.id(J.str(g, "id")), "name", J.str(g, "name"),
                "description", J.str(g, "description"), "logo", J.str(g, "logo"), "cover", J.str(g, "cover"),
                "owner", owner == null ? null : Events.owner(s, J.str(owner, "id")),
                "type", J.num(g, "type"),
                "num_upcoming_events", events(s, g, false).size(),
                "num_past_events", events(s, g, true).size(),
                "num_members", followers(s, g),
                "url", "https://app.example/group/" + J.str(g, "id"),
                "subdomain", J.str(g, "subdomain"), "location_hint", J.str(g, "location_hint"));
        if (withEvents) {
            o.add("upcoming_events", upcoming);
        }
        return o;
    }

    static JsonObject podProfile(Store s, JsonObject g, JsonObject u) {
        String role = role(s, g, Events.userId(u));
        return J.obj("pod_id", J.id(J.str(g, "id")), "member", role != null, "follower", "follower".equals(role),
                "admin", "admin".equals(role) || "owner".equals(role), "owner", "owner".equals(role));
    }

    static JsonObject stats(Store s, JsonObject g) {
        return J.obj("followers", followers(s, g), "pastEvents", events(s, g, true).size(),
                "upcomingEvents", events(s, g, false).size(), "subscribers", followers(s, g));
    }

    static JsonObject v4Owner(Store s, JsonObject g) {
        JsonObject owner = Events.owner(s, J.str(g, "owner_id"));
        return J.obj("id", owner.get("id"), "nickname", owner.get("nickname"), "avatar", owner.get("avatar"),
                "url", owner.get("url"), "avatarLarge", owner.get("avatar_large"));
    }

    static JsonObject v4Group(Store s, JsonObject g) {
        return J.obj("id", J.id(J.str(g, "id")), "countryCode", J.str(g, "country_code"),
                "videoUrl", null, "logo", J.str(g, "logo"), "stats", stats(s, g), "cover", J.str(g, "cover"),
                "name", J.str(g, "name"), "description", J.str(g, "description"),
                "subdomain", J.str(g, "subdomain"), "type", String.valueOf(J.num(g, "type")),
                "peacom", "", "owner", v4Owner(s, g),
                "locationHint", J.str(g, "location_hint") == null ? "" : J.str(g, "location_hint"),
                "url", "https://app.example/group/" + J.str(g, "id"));
    }

    static JsonObject userGroup(Store s, JsonObject g, JsonObject u) {
        String role = role(s, g, Events.userId(u));
        return J.obj("role", role == null ? "member" : role, "hasPendingInvitation", false,
                "following", role != null);
    }

    // ---- handlers

    private static Object members(Req r) {
        JsonObject g = group(r);
        JsonArray users = new JsonArray();
        for (String f : r.store.follows) {
            if (f.endsWith(":" + J.str(g, "id"))) {
                JsonObject u = r.store.users.get(f.substring(0, f.indexOf(':')));
                if (u != null) {
                    users.add(Accounts.user(r.store, u, false));
                }
            }
        }
        return J.data(J.obj("user", users));
    }

    private static Object join(Req r, JsonObject g) {
        JsonObject u = r.me();
        r.store.follows.add(J.str(u, "id") + ":" + J.str(g, "id"));
        return r.v4() ? J.data(userGroup(r.store, g, u))
                : J.data(J.obj("user_pod_profile", podProfile(r.store, g, u)));
    }

    private static Object leave(Req r, JsonObject g) {
        JsonObject u = r.me();
        if (!r.store.follows.remove(J.str(u, "id") + ":" + J.str(g, "id"))) {
            throw Backend.Fail.notFound();
        }
        return r.v4() ? J.data(userGroup(r.store, g, u))
                : J.data(J.obj("user_pod_profile", podProfile(r.store, g, u)));
    }

    /**
     * A group's events in pages of limit/per_page: upcoming soonest first, past latest first;
     * max_id/max_datetime continue after the last event of the previous page.
     */
    private static Object podEvents(Req r, boolean past) {
        JsonObject g = group(r);
        List<JsonObject> list = events(r.store, g, past);
        String maxDatetime = r.q("max_datetime");
        String maxId = r.q("max_id");
        if (maxId != null && !maxId.isEmpty() && !"0".equals(maxId)) {
            int at = -1;
            for (int i = 0; i < list.size(); i++) {
                if (maxId.equals(J.str(list.get(i), "id"))) {
                    at = i;
                }
            }
            if (at >= 0) {
                list = list.subList(at + 1, list.size());
            } else if (maxDatetime != null) {
                Instant bound = Events.parseInstant(maxDatetime);
                List<JsonObject> rest = new ArrayList<>();
                for (JsonObject e : list) {
                    Instant start = J.instant(J.str(e, "start"));
                    if (past ? start.isBefore(bound) : start.isAfter(bound)) {
                        rest.add(e);
                    }
                }
                list = rest;
            }
        }
        int limit = r.qInt("limit", r.qInt("per_page", r.qInt("size", 10)));
        List<JsonObject> page = list.subList(0, Math.min(limit, list.size()));
        return J.data(J.obj("event", Events.legacyList(r, page)));
    }

    private static List<JsonObject> groupsOf(Store s, JsonObject u, String role) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : s.groups.values()) {
            String mine = role(s, g, J.str(u, "id"));
            boolean admin = "admin".equals(mine) || "owner".equals(mine);
            if (("follower".equals(role) && "follower".equals(mine)) || ("admin".equals(role) && admin)
                    || ("any".equals(role) && mine != null)) {
                list.add(g);
            }
        }
        return list;
    }

    /** Legacy lists: limit and max_id (the id of the last pod of the previous page). */
    private static Object podList(Req r, JsonObject u, String role) {
        List<JsonObject> list = groupsOf(r.store, u, role);
        String maxId = r.q("max_id");
        if (maxId != null) {
            for (int i = 0; i < list.size(); i++) {
                if (maxId.equals(J.str(list.get(i), "id"))) {
                    list = list.subList(i + 1, list.size());
                    break;
                }
            }
        }
        int limit = r.qInt("limit", 10);
        JsonArray pods = new JsonArray();
        for (JsonObject g : list.subList(0, Math.min(limit, list.size()))) {
            pods.add(legacyPod(r.store, g, r.v4(), false));
        }
        return J.data(J.obj("pod", pods));
    }

    /**
     * The older home's recommended groups (Controller.UserController$GetRecommendedPodsOnSubscribe): the groups the user is not
     * in, {data: [{pod, reason}]}, a page (page, limit) at a time; each reason from the state: its
     * followers, its upcoming events, the categories of events the user attends.
     */
    private static Object recommended(Req r) {
        JsonObject u = r.me();
        java.util.Set<String> mine = new java.util.HashSet<>();
        for (JsonObject e : Events.attendedEvents(r.store, u, false)) {
            for (JsonElement c : J.list(e, "category_ids")) {
                mine.add(c.getAsString());
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : r.store.groups.values()) {
            if (role(r.store, g, J.str(u, "id")) == null) {
                groups.add(g);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject g : Discovery.slice(groups, r.qInt("page", 1), r.qInt("limit", 10))) {
            JsonArray reasons = new JsonArray();
            List<JsonObject> upcoming = events(r.store, g, false);
            boolean like = false;
            for (JsonObject e : upcoming) {
                for (JsonElement c : J.list(e, "category_ids")) {
                    like |= mine.contains(c.getAsString());
                }
            }
            if (like) {
                reasons.add(Events.reason("category", J.str(g, "id"), "Hosts events like the ones you go to", 3, new JsonArray()));
            }
            if (!upcoming.isEmpty()) {
                reasons.add(Events.reason("upcoming_events", String.valueOf(upcoming.size()),
                        upcoming.size() + " upcoming events", 2, new JsonArray()));
            }
            JsonArray faces = new JsonArray();
            for (String f : r.store.follows) {
                JsonObject who = r.store.users.get(f.substring(0, f.indexOf(':')));
                if (f.endsWith(":" + J.str(g, "id")) && who != null && faces.size() < 3) {
                    faces.add(J.obj("nickname", J.str(who, "nickname"), "avatar", J.str(who, "avatar")));
                }
            }
            if (faces.size() > 0) {
                reasons.add(Events.reason("followers", String.valueOf(followers(r.store, g)),
                        followers(r.store, g) + " followers", 1, faces));
            }
            if (reasons.size() == 0) {
                reasons.add(Events.reason("new", J.str(g, "location_hint"), "A group in " + J.str(g, "location_hint"), 0, new JsonArray()));
            }
            items.add(J.obj("pod", legacyPod(r.store, g, r.v4(), false), "reason", reasons));
        }
        return J.data(items);
    }

    /**
     * Creates a group run by the caller, or updates one the caller runs: name, description,
     * subdomain, location_hint (form fields, or a "pod" JSON field with them).
     */
    private static Object savePod(Req r, JsonObject g) {
        JsonObject u = r.me();
        JsonObject fields = r.q("pod") != null ? JsonParser.parseString(r.q("pod")).getAsJsonObject() : null;
        if (g == null) {
            g = J.obj("id", r.store.newId(), "owner_id", J.str(u, "id"), "description", "",
                    "admin_ids", J.el(java.util.Collections.singletonList(J.str(u, "id"))), "type", 0,
                    "country_code", "JP");
        } else if (!isAdmin(g, J.str(u, "id"))) {
            throw Backend.Fail.forbidden("Only the group's admins may change it");
        }
        for (String key : new String[]{"name", "description", "subdomain", "location_hint"}) {
            String v = fields != null && fields.has(key) ? J.str(fields, key) : r.q(key);
            if (v != null) {
                g.addProperty(key, v);
            }
        }
        if (J.str(g, "name") == null || J.str(g, "name").trim().isEmpty()) {
            throw Backend.Fail.badRequest("name is required");
        }
        for (JsonObject other : r.store.groups.values()) {
            if (other != g && J.str(g, "subdomain") != null && J.str(g, "subdomain").equals(J.str(other, "subdomain"))) {
                throw new Backend.Fail(409, 4090, "This subdomain is taken");
            }
        }
        for (String image : new String[]{"cover", "pod_cover"}) {
            if ("(file)".equals(r.form.get(image))) {
                g.addProperty("pod_cover".equals(image) ? "cover" : "logo",
                        "https://app.example/group/" + J.str(g, "id") + "/" + image + ".jpg?v=" + r.store.newId());
            }
        }
        r.store.groups.put(J.str(g, "id"), g);
        return J.data(J.obj("pod", legacyPod(r.store, g, r.v4(), true)));
    }

    /** group/data GroupEventsResponse: upcoming (or past=1) events as EventCards, paged. */
    private static Object groupEvents(Req r) {
        JsonObject g = group(r);
        boolean past = Events.truthy(r.q("past", "0")) || "past".equals(r.q("type"));
        List<JsonObject> list = events(r.store, g, past);
        int size = r.qInt("pageSize", r.qInt("page_size", r.qInt("per_page", 10)));
        int page = r.qInt("page", 1);
        JsonArray cards = new JsonArray();
        for (JsonObject e : Discovery.slice(list, page, size)) {
            cards.add(Events.card(r.store, e, r.user()));
        }
        return J.obj("data", cards, "paginationInfo", Discovery.pagination(list.size(), page, size));
    }

    /** group/data FollowingGroupResponse, paged. */
    private static Object followingGroups(Req r) {
        JsonObject u = r.me();
        String role = r.q("role", "follower");
        List<JsonObject> list = groupsOf(r.store, u, "follower".equals(role) ? "follower" : "admin");
        JsonArray a = new JsonArray();
        for (JsonObject g : Discovery.slice(list, r.qInt("page", 1), r.qInt("per_page", 10))) {
            a.add(J.obj("id", J.id(J.str(g, "id")), "name", J.str(g, "name"), "logo", J.str(g, "logo"),
                    "cover", J.str(g, "cover"), "owner", v4Owner(r.store, g), "stats", stats(r.store, g)));
        }
        return J.obj("followingGroups", a);
    }

    /** group/data HostingGroupResponse, paged. */
    private static Object hostingGroups(Req r) {
        JsonObject u = r.me();
        List<JsonObject> list = groupsOf(r.store, u, "admin");
        JsonArray a = new JsonArray();
        for (JsonObject g : Discovery.slice(list, r.qInt("page", 1), r.qInt("per_page", 10))) {
            a.add(J.obj("id", J.id(J.str(g, "id")), "name", J.str(g, "name"),
                    "description", J.str(g, "description"), "cover", J.str(g, "cover"),
                    "logo", J.str(g, "logo"), "followerNumber", followers(r.store, g),
                    "stats", stats(r.store, g)));
        }
        return J.obj("data", a);
    }
}
