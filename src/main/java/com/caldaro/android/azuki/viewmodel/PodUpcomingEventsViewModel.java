/*
 * Creates the upcoming-events LiveData on the first request and keeps that first limit; later
 * calls return the same instance whatever limit they pass.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.view.model.LiveDataModel;

public class PodUpcomingEventsViewModel extends PodEventsViewModel {
    public LiveData<LiveDataModel<Event[]>> getUpcomingEvents(int limit) {
        if (eventsLiveData == null) {
            eventsLiveData = new PodUpcomingEventsLiveData(limit);
        }
        return eventsLiveData;
    }
}
