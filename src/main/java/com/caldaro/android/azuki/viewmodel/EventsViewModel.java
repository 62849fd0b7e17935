/*
 * Provides one LiveData stream of event pages, fed by two kinds of query: events by type and
 * events for a given date. Both queries go through UserController, are added to one shared
 * subscription container, and deliver results as LiveDataModel values. A value holds either the
 * d_2 result or a Throwable. Because both loaders write to the same LiveData, the latest completed
 * query determines what observers see. onCleared() releases the container.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import b.h.l.d_2;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;

import e.c.z.c_2;

import java.util.Date;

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
     * get() is called first so the LiveData exists before the fetch adds its subscription.
     */
    public void loadEvents(int eventType, int page, Date clientDateTime) {
        EventsLiveData liveData = (EventsLiveData) get();
        liveData.fetchEvents(eventType, page, clientDateTime);
    }

    public void loadEventsForDate(int page, Date searchDate) {
        EventsLiveData liveData = (EventsLiveData) get();
        liveData.fetchEventsForDate(page, searchDate);
    }

    /**
     * The LiveData is created lazily and kept, so every observer and both loaders share one
     * instance for the ViewModel's life.
     */
    public LiveData<LiveDataModel<d_2<Event[], Boolean>>> get() {
        if (eventsLiveData == null) {
            eventsLiveData = new EventsLiveData();
        }
        return eventsLiveData;
    }

    class EventsLiveData extends LiveData<LiveDataModel<d_2<Event[], Boolean>>> {

        private e.c.w.a_2 disposables = new e.c.w.a_2();

        void clearSubscriptions() {
            disposables.dispose();
            disposables.d();
        }

        /**
         * Page 0 uses Cache.Hint.NEVER and any other page uses IF_THERE. For example, page 0 with
         * type 1 takes the NEVER hint, and page 3 takes IF_THERE.
         */
        EventsLiveData fetchEvents(int eventType, int page, Date clientDateTime) {

            disposables.b(
                    UserController.getEvents(
                            eventType,
                            page,
                            clientDateTime,
                            page == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .P(e.c.c0.a_2.b())
                            .K(new c_2<d_2<Event[], Boolean>>() {
                                @Override
                                public void i(d_2<Event[], Boolean> events) throws Exception {
                                    k(new LiveDataModel<>(events));
                                }
                            }, new c_2<Throwable>() {
                                @Override
                                public void i(Throwable throwable) throws Exception {
                                    // A failure is passed on as a LiveDataModel holding the
                                    // Throwable instead of ending the stream, so later fetches can
                                    // still publish.
                                    k(new LiveDataModel<>(throwable));
                                }
                            }));
            return this;
        }

        /**
         * The date query has no event type and follows the same page-0 cache rule as fetchEvents.
         */
        EventsLiveData fetchEventsForDate(int page, Date searchDate) {

            disposables.b(
                    UserController.getEventsForDate(
                            page,
                            searchDate,
                            page == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .P(e.c.c0.a_2.b())
                            .K(new c_2<d_2<Event[], Boolean>>() {
                                @Override
                                public void i(d_2<Event[], Boolean> events) throws Exception {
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
