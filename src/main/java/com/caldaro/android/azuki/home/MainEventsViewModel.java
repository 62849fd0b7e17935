/*
 * Holds a paged list of events and user event profiles for one city, and publishes each new page
 * through one lazily created LiveData. The view model's load methods cast get() to the inner
 * EventsLiveData and hand the call to it. That class fetches through Home3Controller on the io
 * scheduler, and one shared success consumer merges each result into its stored lists, keeps the
 * response params and posts only unseen items. loadNextPage builds its request from the params of
 * the previous response, so it fetches only after loadEvents or loadFilteredEvents has produced a
 * page. onCleared disposes every subscription.
 */
package com.caldaro.android.azuki.home;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.controller.Home3Controller;
import com.caldaro.android.azuki.data.models.City;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

public class MainEventsViewModel extends ViewModel {

    /**
     * Created on the first get() and reused after that, so observers and paging state carry over
     * between load calls.
     */
    EventsLiveData liveData;

    /**
     * After resetFilters, a loadNextPage made before the new response arrives finds no city or
     * next_page and posts a plain model instead of fetching.
     */
    public void loadEvents(int cityId) {
        MainEventsViewModel.EventsLiveData liveData = (MainEventsViewModel.EventsLiveData) get();
        liveData.resetFilters();
        liveData.loadEvents(cityId);
    }

    public void loadFilteredEvents(int cityId, int[] filterIds, String filterDR) {
        MainEventsViewModel.EventsLiveData liveData = (MainEventsViewModel.EventsLiveData) get();
        liveData.resetFilters();
        liveData.loadFilteredEvents(cityId, filterIds, filterDR);
    }

    public void loadNextPage() {
        MainEventsViewModel.EventsLiveData liveData = (MainEventsViewModel.EventsLiveData) get();
        liveData.loadNextPage();
    }

    /**
     * get() itself only ever creates an EventsLiveData, which is what the casts in the load
     * methods rely on.
     */
    public MutableLiveData<LiveDataModel<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>> get() {

        if (liveData == null) {
            liveData = new MainEventsViewModel.EventsLiveData();
        }
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Disposing here stops pending fetches from posting to a LiveData whose owner is gone.
        if (liveData != null) {
            liveData.disposeAll();
        }
    }

    /**
     * Keeps every event and profile received since the last load, plus the params map of the
     * latest response, which serves as the paging cursor.
     */
    class EventsLiveData extends MutableLiveData<LiveDataModel<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>> {

        private ArrayList<Event> events;
        private ArrayList<UserEventProfile> profiles;
        /**
         * Replaced by each successful response; loadNextPage reads keys such as city, next_page,
         * last_sort_order, last_event_id and filter_id from it.
         */
        private HashMap<String, Object> params;

        /**
         * Holds the subscription of every fetch; clear() on a new load disposes the subscriptions
         * of the earlier query so its late results never arrive.
         */
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Shared by all three fetch paths. Incoming items are compared with the stored lists by a
         * nested linear scan on event id. For example, stored ids 1, 2, 3 and an incoming page of
         * 3 and 4 give a distinct list of [4], the stored list becomes 1, 2, 3, 4, and only [4] is
         * posted.
         */
        Consumer<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> successConsumer = new Consumer<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>() {
            @Override
            public void accept(Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>> model) {
                // Stored before the data is examined, so the newest cursor is kept even when the
                // response carries no data.
                MainEventsViewModel.EventsLiveData.this.params = model.second;
                Pair<Event[], UserEventProfile[]> data = model.first;

                // Only items that are not loaded yet are kept and posted
                ArrayList<Event> distinctEvent = new ArrayList<>();
                ArrayList<UserEventProfile> distinctProfile = new ArrayList<>();
                if (data != null) {
                    Event[] events = data.first;
                    if (events != null) {
                        if (MainEventsViewModel.EventsLiveData.this.events == null) {
                            // The first page sizes the list to that page's length.
                            MainEventsViewModel.EventsLiveData.this.events = new ArrayList<>(events.length);
                        }
                        for (Event event : events) {
                            boolean found = false;
                            for (Event existingEvent : MainEventsViewModel.EventsLiveData.this.events) {
                                if (event.getId() == existingEvent.getId()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                distinctEvent.add(event);
                            }
                        }
                        // New items are appended only after the whole page has been scanned, so
                        // two equal ids inside one page are both kept.
                        for (Event event : distinctEvent) {
                            MainEventsViewModel.EventsLiveData.this.events.add(event);
                        }
                    }
                    UserEventProfile[] profiles = data.second;
                    if (profiles != null) {
                        if (MainEventsViewModel.EventsLiveData.this.profiles == null) {
                            MainEventsViewModel.EventsLiveData.this.profiles = new ArrayList<>(profiles.length);
                        }
                        for (UserEventProfile profile : profiles) {
                            boolean found = false;
                            for (UserEventProfile existingProfile : MainEventsViewModel.EventsLiveData.this.profiles) {
                                // Profiles are matched by the id of their event, so a second
                                // profile for the same event is dropped.
                                if (profile.getEvent().getId() == existingProfile.getEvent().getId()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                distinctProfile.add(profile);
                            }
                        }
                        for (UserEventProfile profile : distinctProfile) {
                            MainEventsViewModel.EventsLiveData.this.profiles.add(profile);
                        }
                    }
                }
                // Observers get only this page's new items and the response params, not the stored
                // list, so they must add them to what they already show.
                LiveDataModel m = new LiveDataModel<>(Pair.create(Pair.create(distinctEvent.toArray(new Event[0]), distinctProfile.toArray(new UserEventProfile[0])), model.second));
                // A response whose params lack next_page marks this model as the last page.
                if (params.get("next_page") == null) {
                    m.isLastPage = true;
                }
                postValue(m);
            }
        };

        void disposeAll() {
            // After dispose(), any later add() to this container disposes the new subscription at
            // once, so a load after onCleared never delivers.
            disposables.dispose();
            disposables.clear();
        }

        /**
         * The stored lists are emptied first; otherwise results from the previous city whose ids
         * match stored events would be dropped as duplicates.
         */
        protected MainEventsViewModel.EventsLiveData loadEvents(int cityId) {
            // Clear current events if any
            if (this.events != null) {
                this.events.clear();
            }
            if (this.profiles != null) {
                this.profiles.clear();
            }

            if (this.params != null) {
                this.params.clear();
            }

            // Cancels any earlier initial or next-page fetch, so its late result cannot merge into
            // the new list.
            disposables.clear();
            disposables.add(Home3Controller.fetchByCity(cityId)
                .subscribeOn(Schedulers.io())
                .subscribe(this.successConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Failures reach observers as a LiveDataModel that wraps the throwable.
                        postValue(new LiveDataModel(t));
                    }
                }));

            return this;
        }

        /**
         * Works like loadEvents, but the request also carries the filter ids and the dr string,
         * which come back in params for later pages.
         */
        protected MainEventsViewModel.EventsLiveData loadFilteredEvents(int cityId, int[] filterId, String filterDR) {
            // Clear current events if any
            if (this.events != null) {
                this.events.clear();
            }
            if (this.profiles != null) {
                this.profiles.clear();
            }

            if (this.params != null) {
                this.params.clear();
            }

            disposables.clear();
            disposables.add(Home3Controller.fetchByCityAndFilters(cityId, filterId, filterDR)
                .subscribeOn(Schedulers.io())
                .subscribe(this.successConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        postValue(new LiveDataModel(t));
                    }
                }));

            return this;
        }

        protected MainEventsViewModel.EventsLiveData loadNextPage() {
            // No response has arrived since creation, so there is no cursor to page from.
            if (this.params == null) {
                postValue(new LiveDataModel<>(true));
                return this;
            }
            // -1 stands for a missing value; the request goes out only when both city and
            // next_page are present.
            int cityId = -1;
            if (this.params.get("city") == null) {
                cityId = -1;
            }
            else {
                cityId = ((City)this.params.get("city")).getId();
            }
            int nextPage = -1;
            if (this.params.get("next_page") == null) {
                nextPage = -1;
            }
            else {
                nextPage = (int)this.params.get("next_page");
            }
            // Any cursor value the response left out is sent as 0 or null.
            int rowSortOrder= 0;
            int rowId = 0;
            int uid = 0;
            String udt = null;

            int wishlistId = 0;
            String wishlistDatetime = null;

            int[] filterId = null;
            String dr = null;
            if (cityId >= 0 && nextPage >= 0) {

                // Keys other than those listed are ignored.
                for (String key : this.params.keySet()) {
                    switch(key) {
                        case "last_sort_order":
                            rowSortOrder = (Integer)this.params.get(key);
                            break;
                        case "last_event_id" :
                            rowId = (Integer)this.params.get(key);
                            break;
                        case "r_max_id" :
                            uid = (Integer)this.params.get(key);
                            break;
                        case "r_max_datetime" :
                            udt = this.params.get(key).toString();
                            break;
                        case "w_max_id" :
                            wishlistId = (Integer)this.params.get(key);
                            break;
                        case "w_max_datetime" :
                            wishlistDatetime = this.params.get(key).toString();
                            break;
                        case "filter_id" :
                            Object f = this.params.get(key);
                            // filter_id is accepted as Integer[] or List<Integer> and unboxed into
                            // int[]; a value that is not a List throws at the cast, which is
                            // logged, and filterId stays unset.
                            if (f instanceof Integer[]) {
                                int j = 0;
                                filterId = new int[((Integer[]) this.params.get(key)).length];
                                for (Integer i : (Integer[])this.params.get(key)) {
                                    filterId[j++] = i;
                                }
                            }
                            else {
                                try {
                                    int j = 0;
                                    filterId = new int[((List<Integer>) this.params.get(key)).size()];
                                    for (Integer i : (List<Integer>)this.params.get(key)) {
                                        filterId[j++] = i;
                                    }
                                } catch (ClassCastException cce) {
                                    Logger.logError(cce, cce.getMessage());
                                }
                            }
                            break;
                        case "dr":
                            dr = this.params.get(key).toString();
                            break;
                    }
                }

                // No clear() comes first, so this request runs alongside any fetch still in
                // flight, and both results go through the same duplicate check.
                disposables.add(Home3Controller.fetchHome3(cityId, filterId, dr, nextPage, rowSortOrder, rowId, wishlistId, wishlistDatetime, uid, udt)
                    .subscribeOn(Schedulers.io())
                    .subscribe(successConsumer, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            postValue(new LiveDataModel(t));
                        }
                    }));
            }
            else {
                postValue(new LiveDataModel<>(true));
            }

            return this;
        }

        /**
         * Only params are cleared and the lists stay as they are; until a new response arrives,
         * loadNextPage skips fetching.
         */
        MainEventsViewModel.EventsLiveData resetFilters() {
            if (this.params != null) {
                this.params.clear();
            }
            return this;
        }
    }
}
