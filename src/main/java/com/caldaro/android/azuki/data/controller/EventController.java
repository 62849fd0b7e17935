/*
 * Fetches one event together with the user's profile for it, or the events related to it, through
 * the cached JSON API base. The JSON nodes are turned into model objects with the shared
 * ObjectMapper. Results come back as Flowables whose map step does the parsing, so a parse failure
 * reaches the subscriber as an error. reset purges the cached event paths on a new thread.
 */
package com.caldaro.android.azuki.data.controller;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.UserEventProfile;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import androidx.core.util.Pair;

import io.reactivex.Flowable;

public class EventController extends CachedJsonApi {
    private static void purgeCaches() {
        // The first two paths end in %, a pattern covering every path under that prefix; the last
        // names one exact path.
        CachedJsonApi.removeCached("event/%");
        CachedJsonApi.removeCached("user/me/event/%");
        CachedJsonApi.purgeCached("user/me/events/watching");
    }

    public static void reset() {
        // The purges run on a new thread, so reset returns before they finish.
        new Thread(() -> purgeCaches()).start();
    }

    public static Flowable<Pair<Event, UserEventProfile>> fetchEvent(int eventId, String eventPassword) {
        // This shortcut always passes the IF_THERE cache hint.
        return EventController.getEvent(eventId, eventPassword, Cache.Hint.IF_THERE);
    }

    public static Flowable<Pair<Event, UserEventProfile>> getEvent(int eventId, String eventPassword, Cache.Hint hint) {
        Map<String, String> params = new HashMap<>();
        // A null or empty password is left out of the request parameters entirely.
        if (eventPassword != null && eventPassword.length() > 0) {
            params.put("event_password", eventPassword);
        }
        // The cache path is "event/" plus the id, for example "event/42".
        Flowable<JsonNode> nodeFetcher = fetchCached(
                "event/" + String.valueOf(eventId), params, hint
        );
        return nodeFetcher.map(node -> {
                    Event e           = null;
                    UserEventProfile p = null;
                    try {
                        ObjectMapper mapper = Model.getObjectMapper();

                        TreeNode eventData = node.get("event");
                        TreeNode profileData = node.get("user_event_profile");

                        // The response must carry at least one of "event" and
                        // "user_event_profile"; with neither, the catch below rethrows because no
                        // event was parsed.
                        if (eventData == null && profileData == null) {
                            throw new RuntimeException("both event and profile were not there");
                        }
                        if (eventData != null) {
                            JsonParser jp = eventData.traverse();
                            e = mapper.readValue(jp, Event.class);
                        }
                        if (profileData != null) {
                            JsonParser jp = profileData.traverse();
                            p = mapper.readValue(jp, UserEventProfile.class);
                            if (p != null) {
                                // Links the profile to the parsed event, which is null when the
                                // response had only a profile.
                                p.setEvent(e);
                            }
                        }
                        if (e == null && p == null) {
                            throw new RuntimeException("both event and profile were not there");
                        }
                        // Every branch amounts to Pair.create(e, p).
                        return (p == null) ? Pair.create(e, null) : ((e == null) ? Pair.create(null, p) : Pair.create(e, p));
                    } catch (Exception ex) {
                        Logger.f(ex, "Error parsing event " + e + " and/or profile " + p);
                        // without a parsed event the failure is passed on to the caller
                        if (e == null) {
                            throw ex;
                        }
                        // Once an event is parsed, a later profile failure is logged and the event
                        // is returned with whatever profile was read, possibly null.
                        return (p == null) ? Pair.create(e, null) : Pair.create(e, p);
                    }
                }
        );
    }

    /**
     * Events related to this one (GET event/{id}/related_events), with the response's meta.
     */
    public static Flowable<Pair<Event[], Map<String, Object>>> getRelatedEvents(int eventId, Cache.Hint hint) {
        return fetchCachedWithMeta("event/" + eventId + "/related_events", new HashMap<>(), hint).map(pair -> {
            ObjectMapper mapper = Model.getObjectMapper();
            JsonNode events = pair.first.get("event");
            // A missing "event" node yields an empty array instead of an error, and a null meta
            // node yields an empty map.
            Event[] related = events == null ? new Event[0] : mapper.readValue(events.traverse(), Event[].class);
            Map<String, Object> meta = pair.second == null ? new HashMap<>()
                    : mapper.readValue(pair.second.traverse(), new TypeReference<HashMap<String, Object>>() {});
            return Pair.create(related, meta);
        });
    }
}
