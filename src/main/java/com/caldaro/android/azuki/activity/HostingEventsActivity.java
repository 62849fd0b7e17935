/*
 * Lists the events a user hosts, ten at a time, on top of EventsActivity's loading and paging.
 * fetchEvents builds the next request from the last loaded event and the displayed user,
 * subscribes on an IO thread and handles results on the main thread, where appendEvents adds them.
 * hasMorePages judges from the loaded count whether another page may exist.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Account.MeService;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.EventsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;

import java.util.ArrayList;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HostingEventsActivity extends EventsActivity {

    /**
     * The user whose hosted events are shown; when null, hostingId stays 0 and the request asks
     * for the signed-in user's events.
     */
    User user;

    @Override
    boolean hasMorePages() {
        // A short or partial page means nothing more is left to load
        boolean pagable = true;
        // Examples: 10 or 20 loaded events allow another page, 7 or 15 do not, and a null or empty
        // list always allows one.
        if ((events != null) && (events.size() > 0)) {
            if (events.size() < 10) {
                pagable = false;
            } else if ((events.size()%10) != 0) {
                pagable = false;
            }
        }
        return pagable;
    }

    @Override
    protected EventsAdapter createAdapter(ArrayList<Event> events) {
        return new EventsAdapter(events, 2130903196);
    }

    @Override
    protected void fetchEvents(int userId, final OnGetEventsCompletedListener listener) {

        // Continue after the last loaded event
        int eventId = 0;
        // With nothing loaded, eventId stays 0 and the cutoff is the current time; otherwise both
        // come from the last event's id and end time.
        Date latest = new Date();
        if ((events != null) && (events.size() > 0)) {
            Event event = events.get(events.size() - 1);
            if (event != null) {
                eventId = event.getId();
                latest = event.getEnds();
            }
        }

        // Another user's id; stays 0 for the signed-in user
        int hostingId = 0;
        if (user != null) {
            MeService meService = CaldaroApplication.getInstance().getMeService();
            if (meService != null) {
                User me = meService.getUser();
                if (me != null) {
                    if (user.getId() != me.getId()) {
                        hostingId = user.getId();
                    } else {
                        hostingId = 0;
                    }
                }
            }
        }
        // bindToLifecycle ties the subscription to the activity's lifecycle, and the listener is
        // told the load finished on success and on error alike.
        UserController.getHostingEvents(hostingId, eventId, latest, userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                       @Override public void call(Object t) {
                          onEventsLoaded((ArrayList<Event>)t);
                       }

                       public void onEventsLoaded(ArrayList<Event> hosting) {

                           if (listener != null) {
                               listener.onEventsCompleted();
                           }
                           // Passes 10 as the page size, the same size hasMorePages checks the
                           // loaded count against.
                           appendEvents(hosting, 10);

                       }
                   }, new Action1() {

                        @Override public void call(Object t) {
                            onError((Throwable)t);
                        }

                        public void onError(Throwable e) {

                            if (listener != null) {
                                listener.onEventsCompleted();
                            }
                        // On error nothing is appended; loading and paging are stopped instead.
                        stopLoadingAndPaging();

                    }
                });
    }

}
