/*
 * Loads one event together with the user's profile for it, and separately the events related to an
 * event, exposing each result as a LiveData held by the ViewModel. Each load call takes the lazily
 * created holder, starts a request through EventController with a cache hint, and returns that
 * same holder, so repeated loads feed observers that are already attached. On success the received
 * pair is handed to the holder's a method. On failure the throwable and its message go to
 * d.a.a_2.c and null is handed on instead. Each holder keeps its request's Disposable and disposes
 * it in f_.
 */
package com.caldaro.android.Azuki.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.v4.util.Pair;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EventViewModel extends ViewModel {
    private EventLiveData eventLiveData;
    private RelatedEventsLiveData relatedEventsLiveData;

    /**
     * Passes false for neverUseCache, so this request always carries Cache.Hint.IF_THERE.
     */
    public LiveData<Pair<Event, UserEventProfile>> loadEvent(int eventId, String accessCode) {
        return loadEventWithRefresh(eventId, accessCode, false);
    }

    /**
     * Only the first call creates the holder; later calls return the same instance, so observers
     * registered on it also see the results of every later load.
     */
    public LiveData<Pair<Event, UserEventProfile>> getLiveData() {
        if (eventLiveData != null) {
            return eventLiveData;
        }
        eventLiveData = new EventLiveData();
        return eventLiveData;
    }

    public LiveData<Pair<Event, UserEventProfile>> loadEventWithRefresh(int eventId, String accessCode, boolean neverUseCache) {

        // The cast holds because eventLiveData is only ever assigned an EventLiveData.
        EventLiveData liveData = (EventLiveData) getLiveData();
        liveData.fetchEvent(eventId, accessCode, neverUseCache);

        return liveData;
    }


    private class EventLiveData extends LiveData<Pair<Event, UserEventProfile>> {
        private Disposable disposable;

        private EventLiveData fetchEvent(int eventId, String accessCode, boolean neverCache) {

            // A true flag maps to Cache.Hint.NEVER and false to Cache.Hint.IF_THERE. The
            // Disposable returned by subscribing is stored so that f_ can dispose of it.
            this.disposable = EventController.a(eventId, accessCode, neverCache ? Cache.Hint.NEVER:Cache.Hint.IF_THERE)
                    .b(Schedulers.b())
                    .a(new Consumer<Pair<Event, UserEventProfile>>() {
                        @Override
                        public void accept(Pair<Event, UserEventProfile> personJson) throws Exception {
                            EventLiveData.this.a(personJson);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // After d.a.a_2.c receives the throwable and its message, null is
                            // handed on in place of a pair, so code reading this LiveData must
                            // accept a null value.
                            d.a.a_2.c(throwable, throwable.getMessage());
                            EventLiveData.this.a(null);
                        }
                    });
            return this;
        }

        // Cancels any pending request.
        @Override
        protected void f_() {
            super.f_();
            // The null check lets f_ run when no fetch was ever started, or after an earlier call
            // has already cleared the field.
            if (this.disposable != null) {
                this.disposable.dispose();
                this.disposable = null;
            }
        }
    }

    public LiveData<Pair<Event[], Map<String, Object>>> getRelatedEventsLiveData() {
        if (relatedEventsLiveData != null) {
            return relatedEventsLiveData;
        }
        relatedEventsLiveData = new RelatedEventsLiveData();
        return relatedEventsLiveData;
    }

    /**
     * Unlike loadEventWithRefresh there is no cache flag, so related events are always requested
     * with Cache.Hint.IF_THERE.
     */
    public LiveData<Pair<Event[], Map<String, Object>>> loadRelatedEvents(int eventId) {
        RelatedEventsLiveData liveData = (RelatedEventsLiveData) getRelatedEventsLiveData();
        liveData.fetchRelatedEvents(eventId);
        return liveData;
    }

    private class RelatedEventsLiveData extends LiveData<Pair<Event[], Map<String, Object>>> {
        private Disposable disposable;

        public EventViewModel.RelatedEventsLiveData fetchRelatedEvents(int eventId) {
            // The result pairs an Event array with a String-keyed map, and it gets the same
            // handling as fetchEvent: the pair on success, null on failure.
            this.disposable = EventController.a(eventId, Cache.Hint.IF_THERE)
                    .b(Schedulers.b())
                    .a(new Consumer<Pair<Event[], Map<String, Object>>>() {
                        @Override
                        public void accept(Pair<Event[], Map<String, Object>> personJson) throws Exception {
                            RelatedEventsLiveData.this.a(personJson);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            d.a.a_2.c(throwable, throwable.getMessage());
                            RelatedEventsLiveData.this.a(null);
                        }
                    });
            return this;
        }

        // Cancels any pending request.
        @Override
        protected void f_() {
            super.f_();
            if (this.disposable != null) {
                this.disposable.dispose();
                this.disposable = null;
            }
        }
    }
}
