/*
 * Supplies past events to the shared paging logic by passing the page size, last event id, last
 * end date and cache hint straight to PodController.getPastEvents.
 */
package com.caldaro.android.Azuki.viewmodel;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Model.Event;

import io.reactivex.Flowable;

import java.util.Date;

public class PodPastEventsLiveData extends PodEventsLiveData {
    public PodPastEventsLiveData(int limit) {
        super(limit);
    }

    @Override
    Flowable<Event[]> fetchEvents(int limit, int prevLastEventId, Date prevLastEventEnds, Cache.Hint hint) {
        return PodController.getPastEvents(limit, prevLastEventId, prevLastEventEnds, hint);
    }
}
