/*
 * Keeps a paged feed of events and user event profiles for a city and hands each page's newly
 * added items to k, wrapped in a LiveDataModel. refreshEvents and refreshFilteredEvents reset the
 * paging state and request a first page through Home3Controller. loadNextPage reads the paging
 * cursors that the previous response left in extras and requests the following page with
 * fetchHome3Full. Every response goes through resultHandler, which appends items not seen before
 * to the lists and keeps the response's extras map for the next call. onCleared passes outstanding
 * requests to cancelRequests.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import b.h.l.d_2;

import com.caldaro.android.Azuki.Controller.Home3Controller;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;

import e.c.z.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainEventsViewModel extends ViewModel {
    /**
     * Holds the lists gathered across pages and the latest response's extras. The fetch methods
     * return this so calls can be chained, as refreshEvents does.
     */
    class EventsLiveData extends LiveData<LiveDataModel<d_2<d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>>> {
        /**
         * events and profiles hold everything received since the last reset and are read only for
         * the duplicate checks in resultHandler.
         */
        private ArrayList<Event> events;
        private ArrayList<UserEventProfile> profiles;
        private e.c.w.a_2 disposables = new e.c.w.a_2();
        /**
         * Paging state from the latest response. It stays null until the first response is
         * handled.
         */
        private HashMap<String, Object> extras;

        /**
         * Shared by all three fetch paths. An event counts as a duplicate when its getId matches
         * one already in events, and a profile when its getEvent().getId() matches. For example,
         * if events holds ids 1 and 2 and a page brings 2 and 3, only 3 is appended and only 3
         * goes into the model, so the model carries the new items and not the whole list.
         */
        c_2<d_2<d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>> resultHandler
                = new c_2<d_2<d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>>() {
            @Override
            public void i(d_2<d_2<Event[], UserEventProfile[]>, HashMap<String, Object>> parcedResult) throws Exception {
                // extras is replaced rather than merged, so only the newest response's cursors
                // drive fetchNextPage.
                extras = parcedResult.b_4;
                d_2<Event[], UserEventProfile[]> result = parcedResult.a;
                ArrayList<Event> newEounter = new ArrayList<>();
                ArrayList<UserEventProfile> newEroils = new ArrayList<>();
                if (result != null) {
                    Event[] resultEvents = result.a;
                    if (resultEvents != null) {
                        // Each list is created on the first non-null array, sized to that array.
                        if (events == null) {
                            events = new ArrayList<>(resultEvents.length);
                        }

                        for (Event event:resultEvents) {
                            boolean isCollision = false;
                            for (Event existEvent:events) {
                                if (event.getId() == existEvent.getId()) {
                                    isCollision = true;
                                    break;
                                }
                            }

                            if (!isCollision) {
                                newEounter.add(event);
                            }
                        }

                        // Appending only after the scan means the check compares against earlier
                        // pages only, so two equal ids within one page are both kept.
                        for (Event event:newEounter) {
                            events.add(event);
                        }
                    }

                    UserEventProfile[] resultProfiles = result.b_4;
                    if (resultProfiles != null) {
                        if (profiles == null) {
                            profiles = new ArrayList<>(resultProfiles.length);
                        }

                        for (UserEventProfile profile:resultProfiles) {
                            boolean isCollision = false;
                            for (UserEventProfile existProfile:profiles) {
                                if (profile.getEvent().getId() == existProfile.getEvent().getId()) {
                                    isCollision = true;
                                    break;
                                }
                            }

                            if (!isCollision) {
                                newEroils.add(profile);
                            }
                        }

                        for (UserEventProfile profile:newEroils) {
                            profiles.add(profile);
                        }
                    }
                }

                // A null result or an all-duplicate page still yields a model, with zero-length
                // arrays, together with the response's extras.
                LiveDataModel<d_2<d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>>
                        model = new LiveDataModel<>(d_2.a(d_2.a(newEounter.toArray(new Event[0]), newEroils.toArray(new UserEventProfile[0])), parcedResult.b_4));
                // This reads the extras just taken from this response, not the extras of an
                // earlier page.
                if (extras.get("next_page") == null) {
                    // loading next would return nothing.
                    model.loading = true;
                }
                k(model);
            }
        };

        protected EventsLiveData fetchNextPage() {
            // Also covers the case after clearCache, which empties extras but keeps it non-null.
            // Then city and next_page are missing, both values become -1 below, and the same
            // LiveDataModel(true) is sent to k.
            if (extras == null) {
                k(new LiveDataModel<>(true));
                return this;
            }

            // A missing key becomes -1; for example, extras without next_page gives nextPageNo -1
            // and no request is made. city must be a City and next_page an Integer, or the cast
            // throws ClassCastException.
            int cityId = extras.get("city") == null ? -1 : ((City) extras.get("city")).getId();
            int nextPageNo = extras.get("next_page") == null ? -1 : (Integer) extras.get("next_page");

            if (cityId < 0 || nextPageNo < 0) {
                k(new LiveDataModel<>(true));
                return this;
            }

            // Cursor values default to 0 or null when their key is absent, and all of them are
            // passed to fetchHome3Full even when unset.
            int lastSortOrder = 0;
            int lastEventId = 0;
            int wnMaxId = 0;
            String wnMaxDateTime = null;
            int rnMaxId = 0;
            String rnMaxDateTime = null;
            String filterRule = null;
            int[] filterIds = null;
            // Looping over the keys instead of looking each one up lets keys not listed here pass
            // through the switch untouched.
            for (String key:extras.keySet()) {
                switch (key) {
                    case "last_sort_order":
                        lastSortOrder = (Integer) extras.get(key);
                        break;

                    case "last_event_id":
                        lastEventId = (Integer) extras.get(key);
                        break;

                    case "w_max_id":
                        wnMaxId = (Integer) extras.get(key);
                        break;

                    case "w_max_datetime":
                        wnMaxDateTime = extras.get(key).toString();
                        break;

                    case "r_max_id":
                        rnMaxId = (Integer) extras.get(key);
                        break;

                    case "r_max_datetime":
                        rnMaxDateTime = extras.get(key).toString();
                        break;

                    case "filter_id":
                        // The filter ids may arrive either as an Integer array or as a list
                        Object obj = extras.get((key));
                        if (obj instanceof Integer[]) {
                            Integer[] ar = (Integer[]) extras.get(key);
                            filterIds = new int[ar.length];
                            for (int i = 0; i < ar.length; i++) {
                                filterIds[i] = ar[i];
                            }
                        } else {
                            // If obj is not a List, the cast throws before filterIds is assigned,
                            // so filterIds stays null. If one element is not an Integer, filterIds
                            // keeps zeros from that index on. Both exceptions reach the catch.
                            try {
                                List<Integer> lst = (List<Integer>) obj;
                                filterIds = new int[lst.size()];
                                for (int i = 0; i < lst.size(); i++) {
                                    filterIds[i] = lst.get(i);
                                }
                            } catch (ClassCastException ex) {
                                m.a.a_2.d(ex, ex.getMessage());
                            }
                        }
                        break;

                    // dr carries the filter rule as text and is passed to fetchHome3Full as
                    // filterRule.
                    case "dr":
                        filterRule = extras.get(key).toString();
                        break;
                }
            }

            // Uses the same resultHandler as first-page loads, so this page's new items are
            // appended and its extras replace the current ones.
            disposables.b(Home3Controller.fetchHome3Full(cityId, filterIds, filterRule, nextPageNo, lastSortOrder, lastEventId, wnMaxId, wnMaxDateTime, rnMaxId, rnMaxDateTime)
                    .P(e.c.c0.a_2.b())
                    .K(resultHandler
                    , new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            k(new LiveDataModel<>(throwable));
                        }
                    }));
            return this;
        }

        /**
         * Empties extras in place instead of nulling it, so a later fetchNextPage finds city and
         * next_page missing and takes the -1 path.
         */
        EventsLiveData clearCache() {
            if (extras != null) {
                extras.clear();
            }
            return this;
        }

        void cancelRequests() {
            disposables.dispose();
            disposables.d();
        }
        /**
         * Starts over for cityId. The lists and extras are emptied so every event on the new first
         * page counts as new, and the next fetchNextPage works from that page's extras.
         */
        protected EventsLiveData fetchEvents(int cityId) {
            if (events != null) {
                events.clear();
            }
            if (profiles != null) {
                profiles.clear();
            }
            if (extras != null) {
                extras.clear();
            }

            disposables.d();
            disposables.b(Home3Controller.fetchHome3(cityId)
                    .P(e.c.c0.a_2.b())
                    .K(resultHandler, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            k(new LiveDataModel<>(throwable));
                        }
                    }));
            return this;
        }

        /**
         * Resets the same way as fetchEvents. After the first page, filterIds and filterRule carry
         * on only through whatever filter_id and dr values the response puts into extras.
         */
        protected EventsLiveData fetchFilteredEvents(int cityId, int[] filterIds, String filterRule) {
            if (events != null) {
                events.clear();
            }
            if (profiles != null) {
                profiles.clear();
            }
            if (extras != null) {
                extras.clear();
            }

            disposables.d();
            disposables.b(Home3Controller.fetchHome3ByFilter(cityId, filterIds, filterRule)
                    .P(e.c.c0.a_2.b())
                    .K(resultHandler, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            k(new LiveDataModel<>(throwable));
                        }
                    }));
            return this;
        }
    }

    /**
     * Created lazily by get and shared by all three load methods.
     */
    EventsLiveData eventsData;

    @Override
    protected void onCleared() {
        super.onCleared();
        // eventsData is null if get was never called, and then there is nothing to cancel.
        if (eventsData != null) {
            eventsData.cancelRequests();
        }
    }

    public void loadNextPage() {
        // get only creates EventsLiveData, so the cast holds.
        EventsLiveData eventsData = (EventsLiveData)get();
        eventsData.fetchNextPage();
    }

    public void refreshEvents(int cityId) {
        EventsLiveData eventsData = (EventsLiveData)get();
        // clearCache runs first, and fetchEvents then also empties the lists and extras before its
        // request.
        eventsData.clearCache().fetchEvents(cityId);
    }

    public void refreshFilteredEvents(int cityId, int[] filterIds, String filterRule) {
        EventsLiveData eventsData = (EventsLiveData)get();
        eventsData.clearCache().fetchFilteredEvents(cityId, filterIds, filterRule);
    }

    public LiveData<LiveDataModel<d_2<d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>>> get() {
        if (eventsData == null) {
            eventsData = new EventsLiveData();
        }

        return eventsData;
    }
}
