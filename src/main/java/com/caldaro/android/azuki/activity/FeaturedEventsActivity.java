/*
 * Featured-events list on top of EventsActivity with pages of 10: loadEvents and loadMore request
 * a page number from EventController.fetchFeaturedEvents, results go through appendEvents, and the
 * list size decides whether more pages may exist.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;

import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Model.Event;

public class FeaturedEventsActivity extends EventsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        platformFeature = "pf-app-featured";
    }

    /**
     * True while nothing is loaded or the count is a multiple of 10: 0 or 20 gives true, 5 or 15
     * gives false.
     */
    @Override
    boolean hasMorePages() {
        boolean morePages = true;
        if(events != null && events.size() > 0) {
            if(events.size() < 10) {
                morePages = false;
            } else if(events.size() % 10 != 0) {
                morePages = false;
            }
        }
        return morePages;
    }

    @Override
    public void loadEvents() {
        fetchEventsPage(1, completedListener, 0);
    }

    @Override
    protected void loadMore() {
        // Page number follows from the count, e.g. 20 loaded events ask for page 2.
        int pageNumber = (events.size() / 10);
        fetchEventsPage(1, completedListener, pageNumber);
    }

    @Override
    protected void fetchEvents(int position, EventsActivity$OnGetEventsCompletedListener listener) {
        fetchEventsPage(position, listener, 0);
    }

    private void fetchEventsPage(int position, final EventsActivity$OnGetEventsCompletedListener listener, int pageNumber) {

        // Both callbacks get the listener, so loading is cleared after success and after error.
        EventController.fetchFeaturedEvents(pageNumber, position)
                .a(bindLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new FeaturedEventsActivity$1(this, listener), new FeaturedEventsActivity$2(this, listener));
    }

    @Override
    void openEvent(Event event) {
        crossFadeViews(refreshLayout, progressBar, true, 0.5F);
        EventController.fetchEvent(event.getId())
                .a(bindLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new FeaturedEventsActivity$3(this, this), new FeaturedEventsActivity$4(this, this));
    }
}
