package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Messages in the backend stand-in: threads between attendees and organisers, the inbox (filtered
 * by event or group and by name, paged by max_id/max_sent), a thread's messages, replies, read
 * marks, deleting a thread, messages to an event's organiser and feedback to the service.
 */
final class Messages {
    private Messages() {
    }

    /** MessageStatus codes. */
    static final int UNREAD = 1;
    static final int READ = 10;
    static final int REPLIED = 11;

    static void register(Backend b) {
        b.get("message/user/me", Messages::inbox);
        b.get("message/thread/{id}", Messages::thread);
        b.post("message/thread/{id}", Messages::reply);
        b.put("message/thread/{id}", Messages::markThread);
        b.delete("message/thread/{id}", Messages::deleteThread);
        b.get("message/{id}", Messages::message);
        b.put("message/{id}", Messages::markMessage);
        b.post("message/event/{id}", Messages::toOrganizer);
        b.post("message/feedback", Messages::feedback);
        b.post("feedback", Messages::feedback);
    }

    static boolean participant(JsonObject t, String userId) {
        return J.list(t, "participants").contains(J.el(userId)) && !J.list(t, "deleted_by").contains(J.el(userId));
    }

    static JsonObject thread(Req r, String id) {
        JsonObject t = r.store.require(r.store.threads, id);
        if (!participant(t, J.str(r.me(), "id"))) {
            throw Backend.Fail.notFound();
        }
        return t;
    }

    static JsonObject last(JsonObject t) {
        JsonArray messages = J.list(t, "messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    static int status(JsonObject t, JsonObject m, String userId) {
        if (userId.equals(J.str(m, "sender_id"))) {
            return J.list(t, "messages").size() > 1 ? REPLIED : READ;
        }
        return J.list(m, "read_by").contains(J.el(userId)) ? READ : UNREAD;
    }

    static int unreadCount(Store s, String userId) {
        int n = 0;
        for (JsonObject t : s.threads.values()) {
            if (participant(t, userId)) {
                for (JsonElement m : J.list(t, "messages")) {
                    if (status(t, m.getAsJsonObject(), userId) == UNREAD) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /** data/models/messages BaseMessage fields, plus the Message subject/body and Thread summary. */
    static JsonObject render(Store s, JsonObject t, JsonObject m, String viewer, boolean iso) {
        JsonObject sender = s.users.get(J.str(m, "sender_id"));
        JsonObject e = t.has("event_id") ? s.events.get(J.str(t, "event_id")) : null;
        JsonObject g = t.has("group_id") ? s.groups.get(J.str(t, "group_id")) : null;
        JsonObject user = sender == null ? J.obj("id", J.str(m, "sender_id"), "nickname", "")
                : J.obj("id", J.id(J.str(sender, "id")), "nickname", J.str(sender, "nickname"),
                "fullname", J.str(sender, "fullname"), "avatar", J.str(sender, "avatar"),
                "avatar_large", J.str(sender, "avatar"), "url", "https://app.example/user/" + J.str(sender, "id"));
        String body = J.str(m, "body");
        return J.obj("id", J.str(m, "id"), "thread", J.str(t, "id"), "status", String.valueOf(status(t, m, viewer)),
                "sent", iso ? J.str(m, "sent") : J.legacyDate(J.str(m, "sent"), null), "user", user,
                "event", e == null ? null : Events.legacyEvent(s, e, iso),
                "pod", g == null ? null : Groups.legacyPod(s, g, iso, false),
                "subject", J.str(t, "subject"), "body", body,
                "summary", body.length() > 60 ? body.substring(0, 60) : body);
    }

    /**
     * The inbox: one entry per thread (its latest message), newest first, limit a page, after
     * max_sent/max_id; filter "event-<id>" / "pod-<id>" (filter or context) and name (sender).
     */
    private static Object inbox(Req r) {
        String me = J.str(r.me(), "id");
        String context = r.q("context", r.q("filter"));
        String name = r.q("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : r.store.threads.values()) {
            if (!participant(t, me) || J.bool(t, "feedback")) {
                continue;
            }
            if (context != null && !context.isEmpty()) {
                String[] parts = context.split("-", 2);
                String key = "event".equals(parts[0]) ? "event_id" : "group_id";
                if (parts.length < 2 || !parts[1].equals(J.str(t, key))) {
                    continue;
                }
            }
            if (name != null && !name.isEmpty()) {
                boolean found = false;
                for (JsonElement p : J.list(t, "participants")) {
                    JsonObject u = r.store.users.get(p.getAsString());
                    found |= u != null && !me.equals(J.str(u, "id"))
                            && J.str(u, "nickname").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT));
                }
                if (!found) {
                    continue;
                }
            }
            list.add(t);
        }
        list.sort(Comparator.comparing((JsonObject t) -> J.str(last(t), "sent")).reversed());
        String maxSent = r.q("max_sent");
        String maxId = r.q("max_id");
        JsonArray threads = new JsonArray();
        int limit = r.qInt("limit", 20);
        for (JsonObject t : list) {
            JsonObject m = last(t);
            if (maxSent != null && !maxSent.isEmpty() && !before(m, maxSent, maxId)) {
                continue;
            }
            if (threads.size() < limit) {
                threads.add(render(r.store, t, m, me, r.v4()));
            }
        }
        return J.data(J.obj("message_thread", threads), J.obj("num_unread_messages", unreadCount(r.store, me)));
    }

    /** Older than the page mark: sent before max_sent, or at it with a smaller id. */
    static boolean before(JsonObject m, String maxSent, String maxId) {
        java.time.Instant sent = J.instant(J.str(m, "sent"));
        java.time.Instant mark = J.parse(maxSent);
        if (sent.isBefore(mark)) {
            return true;
        }
        return sent.equals(mark) && maxId != null && Long.parseLong(J.str(m, "id")) < Long.parseLong(maxId);
    }

    /** A thread's messages, newest first, limit a page, older than max_sent/max_id. */
    private static Object thread(Req r) {
        JsonObject t = thread(r, r.p("id"));
        String me = J.str(r.me(), "id");
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement m : J.list(t, "messages")) {
            messages.add(m.getAsJsonObject());
        }
        messages.sort(Comparator.comparing((JsonObject m) -> J.str(m, "sent")).reversed());
        String maxSent = r.q("max_sent");
        JsonArray a = new JsonArray();
        int limit = r.qInt("limit", 20);
        for (JsonObject m : messages) {
            if (maxSent != null && !maxSent.isEmpty() && !before(m, maxSent, r.q("max_id"))) {
                continue;
            }
            if (a.size() < limit) {
                a.add(render(r.store, t, m, me, r.v4()));
            }
        }
        return J.data(J.obj("message", a, "message_thread", render(r.store, t, last(t), me, r.v4())),
                J.obj("num_unread_messages", unreadCount(r.store, me)));
    }

    private static JsonObject add(Req r, JsonObject t, String body) {
        if (body == null || body.trim().isEmpty()) {
            throw Backend.Fail.badRequest("The message is empty");
        }
        String me = J.str(r.me(), "id");
        JsonObject m = J.obj("id", r.store.newId(), "sender_id", me, "body", body, "sent", J.now(),
                "read_by", J.el(java.util.Collections.singletonList(me)));
        J.list(t, "messages").add(m);
        J.list(t, "deleted_by").remove(J.el(me));
        return m;
    }

    /** Reply to a thread (body; message_id names the message answered, which must be in it). */
    private static Object reply(Req r) {
        JsonObject t = thread(r, r.p("id"));
        String answered = r.q("message_id");
        if (answered != null) {
            boolean inThread = false;
            for (JsonElement m : J.list(t, "messages")) {
                inThread |= answered.equals(J.str(m.getAsJsonObject(), "id"));
            }
            if (!inThread) {
                throw Backend.Fail.badRequest("message_id is not in this thread");
            }
        }
        JsonObject m = add(r, t, r.need("body"));
        String me = J.str(r.me(), "id");
        return J.data(J.obj("message", render(r.store, t, m, me, r.v4()), "message_thread", render(r.store, t, m, me, r.v4())),
                J.obj("num_unread_messages", unreadCount(r.store, me)));
    }

    private static Object markThread(Req r) {
        JsonObject t = thread(r, r.p("id"));
        String me = J.str(r.me(), "id");
        for (JsonElement m : J.list(t, "messages")) {
            JsonArray readBy = J.list(m.getAsJsonObject(), "read_by");
            if (!readBy.contains(J.el(me))) {
                readBy.add(me);
            }
        }
        int unread = unreadCount(r.store, me);
        return J.data(J.obj("num_unread_messages", unread), J.obj("num_unread_messages", unread));
    }

    private static Object deleteThread(Req r) {
        JsonObject t = thread(r, r.p("id"));
        String me = J.str(r.me(), "id");
        J.list(t, "deleted_by").add(me);
        int unread = unreadCount(r.store, me);
        return J.obj("data", new JsonObject(), "meta", J.obj("num_unread_messages", unread));
    }

    static JsonObject[] findMessage(Req r, String id) {
        String me = J.str(r.me(), "id");
        for (JsonObject t : r.store.threads.values()) {
            for (JsonElement m : J.list(t, "messages")) {
                if (id.equals(J.str(m.getAsJsonObject(), "id")) && participant(t, me)) {
                    return new JsonObject[]{t, m.getAsJsonObject()};
                }
            }
        }
        throw Backend.Fail.notFound();
    }

    private static Object message(Req r) {
        JsonObject[] tm = findMessage(r, r.p("id"));
        return J.data(J.obj("message", render(r.store, tm[0], tm[1], J.str(r.me(), "id"), r.v4())));
    }

    private static Object markMessage(Req r) {
        JsonObject[] tm = findMessage(r, r.p("id"));
        String me = J.str(r.me(), "id");
        JsonArray readBy = J.list(tm[1], "read_by");
        if (!readBy.contains(J.el(me))) {
            readBy.add(me);
        }
        int unread = unreadCount(r.store, me);
        return J.data(J.obj("num_unread_messages", unread), J.obj("num_unread_messages", unread));
    }

    /** A new thread with the event's organiser (subject optional, body): the Thread (v4), or data.message_thread. */
    private static Object toOrganizer(Req r) {
        JsonObject e = Events.event(r);
        String me = J.str(r.me(), "id");
        JsonObject g = Events.group(r.store, e);
        String organizer = J.str(g, "owner_id");
        if (me.equals(organizer)) {
            throw Backend.Fail.badRequest("You organise this event");
        }
        JsonObject t = J.obj("id", r.store.newId(), "event_id", J.str(e, "id"), "group_id", J.str(g, "id"),
                "subject", r.q("subject", J.str(e, "name")),
                "participants", J.el(java.util.Arrays.asList(me, organizer)), "messages", new JsonArray());
        JsonObject m = add(r, t, r.need("body"));
        r.store.threads.put(J.str(t, "id"), t);
        if (r.v4()) {
            return J.data(render(r.store, t, m, me, true));
        }
        return J.data(J.obj("message_thread", render(r.store, t, m, me, false), "message", render(r.store, t, m, me, false)));
    }

    /** Feedback to the service: kept as a thread with no other party. */
    private static Object feedback(Req r) {
        String me = J.str(r.me(), "id");
        JsonObject t = J.obj("id", r.store.newId(), "subject", "Feedback",
                "participants", J.el(java.util.Collections.singletonList(me)), "messages", new JsonArray(),
                "feedback", true);
        JsonObject m = add(r, t, r.need("description"));
        r.store.threads.put(J.str(t, "id"), t);
        return J.data(J.obj("message", render(r.store, t, m, me, r.v4())));
    }
}
