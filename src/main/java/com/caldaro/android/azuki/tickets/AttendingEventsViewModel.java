/*
 * Holds the attended-events list for a screen across configuration changes. loadEvents subscribes
 * to UserController.getAttendingEvents on the io scheduler. Each result or error is posted into a
 * LiveData wrapped in LiveDataModel. onCleared disposes every subscription still running.
 */
package com.caldaro.android.azuki.tickets;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.Date;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AttendingEventsViewModel extends ViewModel {

    EventsLiveData eventsLiveData;

    /**
     * Created lazily, so get and loadEvents share one LiveData instance.
     */
    public MutableLiveData<LiveDataModel<Pair<Event[], UserEventProfile[]>>> get() {
        if (eventsLiveData == null) {
            eventsLiveData = new EventsLiveData();
        }

        return eventsLiveData;
    }

    public AttendingEventsViewModel() {
        super();
    }

    /**
     * Requests a page of the attended events (maxId 0: the first page, read again from the server;
     * later pages may come from the cache). The result or the error is posted to get().
     */
    public void loadEvents(int maxId, Date maxDate) {
        get();
        // The get() call above ensures eventsLiveData exists before it is used here.
        eventsLiveData.loadEvents(maxId, maxDate);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stays null when neither get nor loadEvents was ever called.
        if (eventsLiveData != null) {
            this.eventsLiveData.release();
        }
    }

    class EventsLiveData extends MutableLiveData<LiveDataModel<Pair<Event[], UserEventProfile[]>>> {
        CompositeDisposable disposables = new CompositeDisposable();

        void release() {
            // Once the composite is disposed, any later add disposes the new subscription
            // immediately, so loads after release post nothing.
            disposables.dispose();
            disposables.clear();
        }

        void loadEvents(int maxId, Date maxDate) {
            // postValue is used because no observeOn is applied and results arrive on an io
            // thread; maxId 0 selects Cache.Hint.NEVER, any other value IF_THERE.
            disposables.add(UserController.getAttendingEvents(0, maxId, maxDate,
                            maxId == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(events -> postValue(new LiveDataModel<>(events)),
                            error -> postValue(new LiveDataModel<>(error))));
        }
    }


}
