/*
 * Fetches one page of home-feed events for a city from android/home3 and turns the JSON into typed
 * arrays plus a map of extra attributes. The shorter methods all call fetchHome3Full with neutral
 * defaults. fetchHome3Full adds a query parameter only for each value that is set. The mapping
 * step parses the event and user_event_profile arrays and rebuilds the city attribute as a City
 * object. It then links each profile to the event whose id matches the profile's event id.
 */
package com.caldaro.android.Azuki.Controller;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.core.util.Pair;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.HashMap;

import logging.log.Logger;

public class Home3Controller extends BaseController {

    public static Single<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchHome3(int cityId){
        // Requests the first page with no filters, date range or paging cursors.
        return fetchHome3Paged(cityId, null, null, 1, 0, 0);
    }

    public static Single<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchHome3ByFilter(int cityId, int[] filterIds, String datePref){
        return fetchHome3Paged(cityId, filterIds, datePref, 1, 0, 0);
    }

    public static Single<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchHome3Paged(
            int cityId
            , int[] categoryIds
            , String dr
            , int page
            , int lastSortOrder
            , int lastEventId
    ){
        // Zeros and nulls for the max id and date pairs keep those parameters out of the request.
        return fetchHome3Full(cityId, categoryIds, dr, page, lastSortOrder, lastEventId, 0, null, 0, null);
    }

    public static Single<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> fetchHome3Full(
            int cityId
            , int[] filterIds
            , String dr
            , int page
            , int lastSortOrder
            , int lastEventId
            , int wMaxId
            , String wMaxDate
            , int rMaxId
            , String rMaxDate
    ) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (cityId > 0) {
            params.put("city_id", Integer.toString(cityId));
        }
        if (filterIds != null && filterIds.length > 0) {
            // Boxing into Integer[] lets TextUtils.join build a comma list; for example, {3, 7}
            // becomes "3,7". An empty array adds no filter_id.
            Integer[] tmp = new Integer[filterIds.length];
            for (int i = 0; i < filterIds.length; i++) tmp[i] = filterIds[i];
            params.put("filter_id", TextUtils.join(",", tmp));
        }
        if (dr != null) {
            params.put("dr", dr);
        }
        // Page numbers below 1, including 0 and negative values, are sent as 1.
        page = (page > 1) ? page : 1;
        params.put("page", Integer.toString(page));
        if (lastEventId > 0) {
            params.put("last_event_id", Integer.toString(lastEventId));
        }
        if (lastSortOrder > 0) {
            params.put("last_sort_order", Integer.toString(lastSortOrder));
        }
        // Each max id is sent only together with its date; if either is missing, neither parameter
        // is added.
        if (wMaxId > 0 && wMaxDate != null) {
            params.put("w_max_id", String.valueOf(wMaxId));
            params.put("w_max_datetime", wMaxDate);
        }
        if (rMaxId > 0 && rMaxDate != null) {
            params.put("r_max_id", String.valueOf(rMaxId));
            params.put("r_max_datetime", rMaxDate);
        }

        return getJsonNode("android/home3", params, Cache.Hint.NEVER)
                .map(new Function<Pair<JsonNode, JsonNode>, Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>() {
                    @Override
                    public Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>> apply(Pair<JsonNode, JsonNode> jsonNodeJsonNodePair) throws Exception {
                        JsonNode json = jsonNodeJsonNodePair.first;
                        // The pair is read as the payload node first and the attribute node
                        // second; either node for events or profiles may be absent.
                        JsonNode attrNode = jsonNodeJsonNodePair.second;
                        JsonNode eNode = json.get("event");
                        JsonNode uepNode = json.get("user_event_profile");
                        ObjectMapper om = Model.getObjectMapper();
                        Event[] events = null;
                        UserEventProfile[] userEventProfiles = null;
                        HashMap<String, Object> attrHashMap = null;

                        try {
                            if (eNode != null) {
                                events = om.readValue(eNode.traverse(), Event[].class);
                            }
                            if (uepNode != null) {
                                userEventProfiles = om.readValue(uepNode.traverse(), UserEventProfile[].class);
                            }
                            if (attrNode != null) {
                                // att <String, Object>
                                attrHashMap = om.readValue(attrNode.traverse(), new TypeReference<HashMap<String, Object>>(){});
                                if (attrHashMap != null && attrHashMap.get("city") != null) {
                                    City city = om.readValue(attrNode.get("city").traverse(), City.class);
                                    attrHashMap.put("city", city);
                                }
                            }
                            if (userEventProfiles != null && events != null) {
                                // Maps each event id to its index in events so each profile finds
                                // its event without a nested scan; if two events share an id, the
                                // later index wins.
                                SparseIntArray array = new SparseIntArray(userEventProfiles.length);
                                for (int i = 0; i < events.length; i++) {
                                    array.put(events[i].getId(), i);
                                }

                                for (int i = 0; i < userEventProfiles.length; i++) {
                                    UserEventProfile uep = userEventProfiles[i];
                                    // -1 marks a profile whose event is not on this page; such a
                                    // profile is left unchanged.
                                    int events_i = array.get(uep.getEventId(), -1);
                                    if (events_i >= 0) { // rather hasValue(events)
                                        uep.setEvent(events[events_i]);
                                        userEventProfiles[i] = uep;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A parse failure after the events were read still returns a partial
                            // result; the error is rethrown, and the Single fails, only while
                            // events is still null.
                            Logger.d(ex, ex.getMessage());
                            if (events == null) {
                                throw ex;
                            }
                        }
                        // Any of the three parts can be null when its node was missing.
                        return Pair.create(Pair.create(events, userEventProfiles), attrHashMap);
                    }
                });
    }
}
