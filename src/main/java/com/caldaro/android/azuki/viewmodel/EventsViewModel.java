package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.core.util.Pair;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * One LiveData serves both event lists and date searches, so observers cannot tell which request a
 * result answers.
 */
public class EventsViewModel extends ViewModel {

    EventsLiveData eventsLiveData;

    @Override
    protected void onCleared() {
        super.onCleared();

        if (eventsLiveData != null) {
            eventsLiveData.clearSubscriptions();
        }
    }

    /**
     * Creates the LiveData on first use. Each call starts another request without stopping earlier
     * ones.
     */
    public void loadEvents(int eventType, int page, Date clientDateTime) {
        EventsLiveData liveData = (EventsLiveData) get();
        liveData.fetchEvents(eventType, page, clientDateTime);
    }

    public void loadEventsForDate(int page, Date searchDate) {
        EventsLiveData liveData = (EventsLiveData) get();
        liveData.fetchEventsForDate(page, searchDate);
    }

    public LiveData<LiveDataModel<Pair<Event[], Boolean>>> get() {
        if (eventsLiveData == null) {
            eventsLiveData = new EventsLiveData();
        }
        return eventsLiveData;
    }

    class EventsLiveData extends LiveData<LiveDataModel<Pair<Event[], Boolean>>> {

        private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

        /**
         * Called from onCleared.
         */
        void clearSubscriptions() {
            disposables.dispose();
            disposables.clear();
        }

        /**
         * Page 0 passes Cache.Hint.NEVER and later pages pass IF_THERE. Both outcomes are wrapped
         * in a LiveDataModel, never with loading set.
         */
        EventsLiveData fetchEvents(int eventType, int page, Date clientDateTime) {

            disposables.add(
                    UserController.getEvents(
                            eventType,
                            page,
                            clientDateTime,
                            page == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new Consumer<Pair<Event[], Boolean>>() {
                                @Override
                                public void accept(Pair<Event[], Boolean> events) throws Exception {
                                    postValue(new LiveDataModel<>(events));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    postValue(new LiveDataModel<>(throwable));
                                }
                            }));
            return this;
        }

        /**
         * Same cache rule and wrapping as fetchEvents, driven by searchDate instead of an event
         * type.
         */
        EventsLiveData fetchEventsForDate(int page, Date searchDate) {

            disposables.add(
                    UserController.getEventsForDate(
                            page,
                            searchDate,
                            page == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new Consumer<Pair<Event[], Boolean>>() {
                                @Override
                                public void accept(Pair<Event[], Boolean> events) throws Exception {
                                    postValue(new LiveDataModel<>(events));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    postValue(new LiveDataModel<>(throwable));
                                }
                            }));
            return this;
        }
    }
}
