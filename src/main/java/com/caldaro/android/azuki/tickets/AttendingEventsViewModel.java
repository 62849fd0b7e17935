package com.caldaro.android.azuki.tickets;

import androidx.lifecycle.I_2;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import disposal.DisposableGroup;
import util.ResultHolder;

public class AttendingEventsViewModel extends ViewModel {

    EventsLiveData eventsLiveData;

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public I_2<LiveDataModel<ResultHolder<Event[], UserEventProfile[]>>> get() {
        if (eventsLiveData == null) {
            eventsLiveData = new EventsLiveData();
        }

        return eventsLiveData;
    }

    public AttendingEventsViewModel() {
        super();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only releases if get() was ever called.
        if (eventsLiveData != null) {
            this.eventsLiveData.release();
        }
    }

    class EventsLiveData extends I_2<LiveDataModel<ResultHolder<Event[], UserEventProfile[]>>> {
        DisposableGroup disposables = new DisposableGroup();

        void release() {
            // Disposes the subscriptions, then empties the group.
            disposables.dispose();
            disposables.clear();
        }
    }


}
