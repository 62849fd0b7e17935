/*
 * Loads the home feed page for a city as events, the user's event profiles and an optional
 * metadata map. The three fetch overloads narrow into fetchHome3, which turns its arguments into
 * query parameters and leaves out zero or null values. The mapper then parses the data node into
 * arrays, attaches each profile to its event by id, and turns the expand node into a map whose
 * "city" entry becomes a City.
 */
package com.caldaro.android.azuki.data.controller;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.City;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.UserEventProfile;

import androidx.core.util.Pair;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.HashMap;


import logging.Logger;

public class Home3Controller extends CachedJsonApi {

    /**
     * Unfiltered first page: with page 1 and zero cursors, the query carries only city_id and
     * page.
     */
    public static Flowable<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchByCity(int cityId) {
        return fetchWithPaging(cityId, null, null, 1, 0, 0);
    }

    public static Flowable<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchByCityAndFilters(int cityId, int[] filterIds, String dr) {
        return fetchWithPaging(cityId, filterIds, dr, 1, 0, 0);
    }

    /**
     * Passes zero ids and null datetimes for both the w and r pairs, so this path never sends
     * those four parameters.
     */
    public static Flowable<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchWithPaging(int cityId, int[] filterIds, String dr, int page, int lastSortOrder, int lastEventId) {
        return fetchHome3(cityId, filterIds, dr, page, lastSortOrder, lastEventId, 0, null, 0, null);
    }

    public static Flowable<Pair<Pair<Event[],  UserEventProfile[]>, HashMap<String, Object>>> fetchHome3(int cityId, int[] filterIds, String dr, int page, int lastSortOrder, int lastEventId, int wMaxId, String wMaxDatetime, int rMaxId, String rMaxDatetime) {
        HashMap<String, String> query = new HashMap<>();

        if (cityId > 0) {
            query.put("city_id", Integer.toString(cityId));
        }
        if (filterIds != null && filterIds.length > 0) {
            // TextUtils.join takes an Object array, so the ints are boxed first; for example {3,
            // 8} is sent as filter_id "3,8".
            Integer[] integerFilterIds = new Integer[filterIds.length];
            for (int i = 0; i < filterIds.length; i++) {
                integerFilterIds[i] = filterIds[i];
            }
            query.put("filter_id", TextUtils.join(",", integerFilterIds));
        }
        if (dr != null) {
            query.put("dr", dr);
        }
        // A page below 1 is clamped, so page 0 or -2 is sent as "1".
        if (page < 1) {
            page = 1;
        }
        query.put("page", Integer.toString(page));
        // Cursor values of 0 or less are left out, which marks a first page rather than a
        // continuation.
        if (lastEventId > 0) {
            query.put("last_event_id", Integer.toString(lastEventId));
        }
        if (lastSortOrder > 0) {
            query.put("last_sort_order", Integer.toString(lastSortOrder));
        }

        // A pair is sent only when both the id is positive and the datetime is non-null, so half a
        // pair is dropped entirely.
        if (wMaxId > 0 && wMaxDatetime != null) {
            query.put("w_max_id", String.valueOf(wMaxId));
            query.put("w_max_datetime", wMaxDatetime);
        }
        if (rMaxId > 0 && rMaxDatetime != null) {
            query.put("r_max_id", String.valueOf(rMaxId));
            query.put("r_max_datetime", rMaxDatetime);
        }

        return CachedJsonApi
                .fetchCachedWithMeta("android/home3", query, Cache.Hint.NEVER)
                .map(new Function<Pair<JsonNode, JsonNode>, Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>() {
                    @Override
                    public Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>> apply(Pair<JsonNode, JsonNode> nodePair) throws IOException {

                        // The first node holds the payload arrays and the second holds the
                        // expanded metadata, either of which may be absent.
                        JsonNode dataNode = nodePair.first;
                        JsonNode expandNode = nodePair.second;

                        Event[] events = null;
                        HashMap<String, Object> extra = null;

                        TreeNode eventListNode;
                        TreeNode profilesNode;

                        eventListNode = dataNode.get("event");
                        profilesNode = dataNode.get("user_event_profile");

                        ObjectMapper om = Model.getObjectMapper();

                        UserEventProfile[] profiles = null;

                        try {
                            if (eventListNode != null) {
                                events = om.readValue(eventListNode.traverse(), Event[].class);
                            }

                            if (profilesNode != null) {
                                profiles = om.readValue(profilesNode.traverse(), UserEventProfile[].class);
                            }

                            if (expandNode != null) {
                                // The whole expand object is read as a generic map first, so
                                // unknown keys are kept as plain maps, lists or scalars.
                                extra = om.readValue(expandNode.traverse(), new TypeReference<HashMap<String, Object>>(){});
                                if (extra != null) {

                                    if (extra.get("city") != null) {
                                        // The raw map value for "city" is replaced by a City bound
                                        // straight from the expand node, so callers can cast
                                        // extra.get("city") to City.
                                        City city = om.readValue(expandNode.get("city").traverse(), City.class);

                                        extra.put("city", city);
                                    }
                                }
                            }

                            if (profiles != null && events != null) {
                                // Event ids map to their array index, so each profile finds its
                                // event in one lookup instead of a nested scan; with a duplicate
                                // id, the later index wins.
                                SparseIntArray eventMap = new SparseIntArray(profiles.length);
                                for (int i = 0; i < events.length; i++) {
                                    Event event = events[i];
                                    eventMap.put(event.getId(), i);
                                }

                                for (int i = 0; i < profiles.length; i++) {
                                    UserEventProfile profile = profiles[i];
                                    // A profile whose event id is not among the events gets -1 and
                                    // keeps no event.
                                    int eventArrayPosition = eventMap.get(profile.getEventId(), -1);
                                    if (eventArrayPosition >= 0) {
                                        profile.setEvent(events[eventArrayPosition]);
                                        profiles[i] = profile;
                                    }
                                }
                            }

                        } catch (Exception e) {

                            // jackson might fail even in data JSON is partially valid, therefore acceptable.
                            Logger.error(e, e.getMessage());
                            // Failures are swallowed once the events parsed, so profiles or extra
                            // may be null or partly filled; only a failure before the events exist
                            // reaches the subscriber.
                            if (events == null) {
                                throw e;
                            }

                        }

                        // Any of events, profiles and extra may be null here, for example when the
                        // data node lacks the "event" key.
                        return Pair.create(Pair.create(events, profiles), extra);
                    }
                });
    }
}
