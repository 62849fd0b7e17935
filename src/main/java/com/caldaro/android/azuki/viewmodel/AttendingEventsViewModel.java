package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import b.h.l.d_2;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;

import e.c.z.c_2;

import java.util.Date;

/**
 * Holds a single LiveData. Every load posts to it, wrapping either the result or the error in a
 * LiveDataModel; loading is never set here.
 */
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
     * Creates the LiveData on first use. A new request starts on every call, even while another is
     * still running.
     */
    public void loadAttendingEvents(int page, Date clientDateTime) {
        AttendingEventsLiveData liveData = (AttendingEventsLiveData) get();
        liveData.loadEvents(page, clientDateTime);
    }

    public LiveData<LiveDataModel<d_2<Event[], UserEventProfile[]>>> get() {
        if (liveData == null) {
            liveData = new AttendingEventsLiveData();
        }
        return liveData;
    }

    class AttendingEventsLiveData extends LiveData<LiveDataModel<d_2<Event[], UserEventProfile[]>>> {

        e.c.w.a_2 disposables = new e.c.w.a_2();

        /**
         * Called from onCleared.
         */
        void clearSubscriptions() {
            disposables.dispose();
            disposables.d();
        }

        /**
         * Page 0 passes Cache.Hint.NEVER; any later page passes IF_THERE.
         */
        AttendingEventsLiveData loadEvents(int page, Date clientDateTime) {
            disposables.b(
                    UserController.getAttendingEvents(0, page, clientDateTime,
                            page == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .P(e.c.c0.a_2.b())
                            .K(new c_2<d_2<Event[], UserEventProfile[]>>() {
                                @Override
                                public void i(d_2<Event[], UserEventProfile[]> events) throws Exception {
                                    k(new LiveDataModel<>(events));
                                }
                            }, new c_2<Throwable>() {
                                @Override
                                public void i(Throwable throwable) throws Exception {
                                    k(new LiveDataModel<>(throwable));
                                }
                            }));
            return this;
        }
    }
}
