/*
 * Exposes the user's attending events to the UI as a single LiveData whose value wraps either a
 * result pair or a Throwable in LiveDataModel. get() creates the LiveData lazily.
 * loadAttendingEvents() then subscribes on the RxJava io scheduler to a paged controller query,
 * and each outcome is posted back. onCleared() disposes every subscription made through this
 * LiveData.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class AttendingEventsViewModel extends ViewModel {

    AttendingEventsLiveData liveData;

    @Override
    protected void onCleared() {
        super.onCleared();

        if (liveData != null) {
            liveData.clearSubscriptions();
        }
    }

    /**
     * Each call adds another subscription rather than replacing one. Results from several pages
     * are posted in whatever order they complete.
     */
    public void loadAttendingEvents(int page, Date clientDateTime) {
        AttendingEventsLiveData liveData = (AttendingEventsLiveData) get();
        liveData.loadEvents(page, clientDateTime);
    }

    public LiveData<LiveDataModel<Pair<Event[], UserEventProfile[]>>> get() {
        if (liveData == null) {
            liveData = new AttendingEventsLiveData();
        }
        return liveData;
    }

    class AttendingEventsLiveData extends LiveData<LiveDataModel<Pair<Event[], UserEventProfile[]>>> {

        io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

        void clearSubscriptions() {
            disposables.dispose();
            disposables.clear();
        }

        /**
         * Page 0 passes Cache.Hint.NEVER, while later pages pass IF_THERE. For example, a
         * pull-to-refresh at page 0 takes the NEVER hint, and scrolling to page 2 takes IF_THERE.
         */
        AttendingEventsLiveData loadEvents(int page, Date clientDateTime) {
            disposables.add(
                    UserController.getAttendingEvents(0, page, clientDateTime,
                            page == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new Consumer<Pair<Event[], UserEventProfile[]>>() {
                                @Override
                                public void accept(Pair<Event[], UserEventProfile[]> events) throws Exception {
                                    // postValue is used because this runs on an io thread. If
                                    // several values are posted before the main thread dispatches,
                                    // observers receive only the last one.
                                    postValue(new LiveDataModel<>(events));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors are delivered as a value rather than thrown, so
                                    // observers must check which side of the LiveDataModel is set.
                                    postValue(new LiveDataModel<>(throwable));
                                }
                            }));
            return this;
        }
    }
}
