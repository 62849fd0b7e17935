/*
 * Loads an event with its user profile, and the events related to it, through EventController on
 * the IO scheduler, and publishes each result or error to LiveData that the view model holds. Each
 * LiveData is created once on first use and then reused, so repeated loads post into the same
 * observable. Results and failures are both wrapped in LiveDataModel, so observers take one value
 * type for both. A subscription is disposed when its LiveData loses its last active observer.
 */
package com.caldaro.android.azuki.events.event;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import logging.Logger;

import java.util.Map;

public class EventViewModel extends ViewModel {

    private EventLiveData eventLiveData;
    private RelatedEventsLiveData relatedEventsLiveData;

    /**
     * Same as loadEventOrRefresh with refresh false, so the controller may answer from cache.
     */
    public EventLiveData loadEvent(int eventId, String transformType) {
        return loadEventOrRefresh(eventId, transformType, false);
    }

    /**
     * Passing refresh true makes fetch use Cache.Hint.NEVER. The returned object is the view
     * model's single EventLiveData, so each call posts into the same instance that earlier callers
     * may already observe.
     */
    public EventLiveData loadEventOrRefresh(int eventId, String transformType,
                                            boolean refresh) {
        return EventLiveData.start(getLiveData(), eventId, transformType, refresh);
    }

    public LiveData<LiveDataModel<Pair<Event[], Map<String, Object>>>> loadRelatedEvents(int eventId) {
        // The cast holds because getRelatedEventsLiveData only ever stores and returns a
        // RelatedEventsLiveData.
        RelatedEventsLiveData eventsLiveData = (RelatedEventsLiveData) getRelatedEventsLiveData();
        return eventsLiveData.load(eventId);
    }

    /**
     * Lazily creates the instance on first call. Later calls return the same object, so a reload
     * reuses the observers that are already attached.
     */
    public EventLiveData getLiveData() {
        if (eventLiveData == null) {
            eventLiveData = new EventLiveData();
        }
        return eventLiveData;
    }

    public LiveData<LiveDataModel<Pair<Event[], Map<String, Object>>>> getRelatedEventsLiveData() {
        if (relatedEventsLiveData != null) {
            return relatedEventsLiveData;
        }
        // Assigns and returns in one step. Later calls take the non-null branch above.
        return relatedEventsLiveData = new RelatedEventsLiveData();
    }

    /**
     * Holds the latest event/profile pair, or the error from the last fetch, for observers of the
     * event screen.
     */
    public class EventLiveData extends LiveData<LiveDataModel<Pair<Event, UserEventProfile>>> {

        /**
         * Subscription of the latest fetch. It is kept so onInactive can cancel it.
         */
        private Disposable eventDisposable;

        static EventLiveData start(EventLiveData eventLiveData, int eventId, String transformType,
                                   boolean refresh) {
            return eventLiveData.fetch(eventId, transformType, refresh);
        }

        /**
         * Picks the cache hint from the flag. For example, refresh true gives NEVER and refresh
         * false gives IF_THERE. Returns this so start can hand the LiveData straight back to the
         * caller.
         */
        private EventLiveData fetch(int eventId, String transformType, boolean refresh) {
            Cache.Hint cacheHint = refresh ? Cache.Hint.NEVER : Cache.Hint.IF_THERE;
            // There is no observeOn, so the callbacks run on an IO thread. That is why they
            // publish with postValue, which may be called off the main thread, rather than
            // setValue.
            eventDisposable = EventController.getEvent(eventId, transformType, cacheHint)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onEventLoaded, this::onEventError);
            return this;
        }

        private void onEventLoaded(Pair<Event, UserEventProfile> eventProfileTuple) {
            postValue(new LiveDataModel<>(eventProfileTuple));
        }

        /**
         * The error is logged and then posted as a LiveDataModel, so observers receive the failure
         * as a value.
         */
        private void onEventError(Throwable throwable) {
            Logger.error(throwable, throwable.getMessage());
            postValue(new LiveDataModel<>(throwable));
        }

        /**
         * Runs when the last active observer goes away. Disposing stops a pending fetch from
         * posting into an unobserved LiveData.
         */
        @Override
        protected void onInactive() {
            super.onInactive();
            if (eventDisposable != null) {
                eventDisposable.dispose();
                eventDisposable = null;
            }
        }

    }

    /**
     * Same pattern as EventLiveData, but for the list of related events plus a map of extra data.
     */
    private class RelatedEventsLiveData extends LiveData<LiveDataModel<Pair<Event[], Map<String, Object>>>> {

        private Disposable relatedEventsDisposable;

        /**
         * Always uses Cache.Hint.IF_THERE; this path has no refresh option. Returns this so
         * loadRelatedEvents can return it as the observable.
         */
        public RelatedEventsLiveData load(int eventId) {
            relatedEventsDisposable = EventController.getRelatedEvents(eventId, Cache.Hint.IF_THERE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Pair<Event[], Map<String, Object>>>() {
                        @Override
                        public void accept(Pair<Event[], Map<String, Object>> related) {
                            // Runs on the IO thread because of subscribeOn, so it publishes with
                            // postValue.
                            postValue(new LiveDataModel<>(related));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Failures are logged and posted wrapped, just as onEventError does
                            // for the single event.
                            Logger.error(throwable, throwable.getMessage());
                            postValue(new LiveDataModel<>(throwable));
                        }
                    });

            return this;
        }

        /**
         * Cancels the related-events request once nothing observes this LiveData.
         */
        @Override
        protected void onInactive() {
            super.onInactive();
            if (relatedEventsDisposable != null) {
                relatedEventsDisposable.dispose();
                relatedEventsDisposable = null;
            }
        }
    }

}
