/*
 * Pages through events, keeps every event loaded so far, and asks a subclass-supplied Flowable for
 * the next page. Each page is posted as a LiveDataModel that holds only that page's events. The
 * full list stays in events and serves as the paging cursor. reset cancels pending fetches and
 * clears the list, so the next loadNextPage starts again from the beginning.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public abstract class PodEventsLiveData extends LiveData<LiveDataModel<Event[]>> {

    /**
     * Page size, passed unchanged to fetchEvents.
     */
    protected int limit;
    protected ArrayList<Event> events;
    protected CompositeDisposable disposables;
    /**
     * Becomes true after the first successful reply. An empty first page is therefore posted once
     * as an empty array, while empty later pages post nothing.
     */
    protected boolean loaded = false;

    PodEventsLiveData(int limit) {
        this.limit = limit;
        this.events = new ArrayList<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Receives the id and end date of the last loaded event, or 0 and null when no event has been
     * loaded yet.
     */
    abstract Flowable<Event[]> fetchEvents(int limit, int prevLastEventId, Date prevLastEventEnds, Cache.Hint hint);


    /**
     * Disposing cancels in-flight requests so that a late page cannot be appended to the cleared
     * list. A new CompositeDisposable is needed because a disposed one immediately disposes
     * anything added to it later.
     */
    PodEventsLiveData reset() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
            disposables = new CompositeDisposable();
        }
        if (events != null) {
            events.clear();
        }
        loaded = false;

        return this;
    }

    /**
     * With 20 events loaded, the cursor is the 20th event's id and end date.
     */
    PodEventsLiveData loadNextPage() {
        // Continue after the last event already loaded
        int lastId = 0;
        Date lastEnds = null;
        if (events != null && events.size() > 0) {
            Event lastEvent = events.get(events.size() - 1);
            if (lastEvent != null) {
                lastId = lastEvent.getId();
                lastEnds = lastEvent.getEnds();
            }
        }

        disposables.add(
            fetchEvents(limit, lastId, lastEnds, Cache.Hint.IF_THERE)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Event[]>() {
                    @Override
                    public void accept(Event[] evts) throws Exception {

                        if (events == null) {
                            events = new ArrayList<>();
                        }

                        // A non-empty page is appended to the list and posted on its own, so
                        // observers receive pages rather than the accumulated list.
                        if (evts != null && evts.length > 0) {
                            events.addAll(Arrays.asList(evts));
                            postValue(new LiveDataModel<>(evts));
                        }
                        else if (!loaded) {
                            postValue(new LiveDataModel<Event[]>(new Event[0]));
                        }
                        loaded = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postValue(new LiveDataModel<>(throwable));
                    }
                })
        );
        return this;
    }
}
