/*
 * Lists a pod's events page by page. fetchEvents asks PodController for the events after the last
 * one already loaded, then appends the result or stops paging on error. hasMorePages decides from
 * the loaded count whether another page may exist.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;

import java.util.ArrayList;
import java.util.Date;

public class PodEventsActivity extends EventsActivity {

    Pod pod;

    /**
     * Pages hold 10 events. With none loaded it answers true. Otherwise only an exact multiple of
     * 10 means more: 7 gives false, 20 gives true, 25 gives false.
     */
    @Override
    boolean hasMorePages() {
        boolean hasMore = true;
        if (events != null && events.size() > 0) {
            if (events.size() < 10) {
                hasMore = false;
            } else {
                if (events.size() % 10 == 0) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
        }
        return hasMore;
    }

    @Override
    protected void fetchEvents(final int page, final OnGetEventsCompletedListener listener) {
        // Defaults used for the first page are id 0 and the current time. pod must be non-null,
        // since getId is called on it unconditionally.
        int eventId = 0;
        Date endDate = new Date();

        // Continue after the last loaded event, if any
        Event lastEvent;
        // The cursor comes from the last loaded event: its id and its end time. A null last entry
        // falls back to the defaults.
        if (events != null && events.size() > 0 && (lastEvent = events.get(events.size()-1)) != null) {
            eventId = lastEvent.getId();
            endDate = lastEvent.getEnds();
        }

        PodController.getPodEvents(pod.getId(), eventId, endDate, page)
                .a(lifecycleTransformer())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        // The result is cast unchecked to ArrayList<Event>. appendEvents is told
                        // the page size is 10, matching hasMorePages.
                        onEventsLoaded((ArrayList<Event>) o);
                    }

                    public void onEventsLoaded(ArrayList<Event> events) {
                        if (listener != null) listener.onEventsCompleted();
                        appendEvents(events, 10);
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        // The listener is signalled on both success and error, so the caller's
                        // completion handling runs whichever way the request ends.
                        if (listener != null) listener.onEventsCompleted();
                        stopLoadingAndPaging();
                    }
                });
    }

}
