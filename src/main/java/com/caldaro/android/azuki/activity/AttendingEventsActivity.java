/*
 * Lists the events a user is attending as yellow ticket cards and loads them ten at a time, using
 * the last loaded event as the cursor for the next page. fetchEvents passes that event's id as the
 * offset and its end date as the cutoff. Its success and error callbacks notify the listener
 * before they append the page or stop paging. hasMorePages decides from the loaded count whether
 * another request is worth making. Taps on a card are intercepted: the left action button opens
 * the ticket and the rest of the card opens the event.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.EventsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import java.util.ArrayList;
import java.util.Date;

public class AttendingEventsActivity extends EventsActivity {
    /**
     * User whose attending events are requested; when null, the request is sent with user id 0.
     */
    User user;

    @Override
    boolean hasMorePages() {
        // With nothing loaded yet it reports more pages, so the first fetch still runs.
        if ((events != null) && (events.size() > 0)) {
            // A full page is ten events, so fewer than ten means the first page came back short.
            // Otherwise only an exact multiple of ten leaves room for more: 20 loaded gives true
            // and 25 gives false.
            if (events.size() < 10) {
                return false;
            } else {
                return ((events.size() % 10) == 0 ? true : false);
            }
        }
        return true;
    }

    @Override
    protected EventsAdapter createAdapter(ArrayList<Event> aEvents) {
        return new EventsAdapter(aEvents, R.layout.listitem_cardview_list_wide_ticket_yellow);
    }

    @Override
    protected void fetchEvents(int numPerPage, final EventsActivity$OnGetEventsCompletedListener listener) {
        // Defaults for the first page are offset 0 and the current time as the end date.
        int offset = 0;
        Date endDate = new Date();
        Event lastEvent = null;
        if ((events != null) && (events.size() > 0)) {
            lastEvent = events.get(events.size() - 1);
            if (lastEvent != null) {
                // Later pages continue from the last event: its id becomes the offset and its end
                // time the cutoff.
                offset = lastEvent.getId();
                endDate = lastEvent.getEnds();
            }
        }
        UserController.getAttendingEvents((user != null) ? user.getId() : 0, offset, endDate, numPerPage)
                .a(bindToLifecycle()).b(e.h.a_2.a()).a(e.a.b.a_2.a()).a(new e.c.b_2<ArrayList<Event>>() {
            @Override
            public void call(ArrayList<Event> aEvents) {
                // The listener is told the request finished before the new events are appended, on
                // success and failure alike.
                if (listener != null) {
                    listener.onEventsCompleted();
                }
                appendEvents(aEvents, 10);
            }
        }, new e.c.b_2<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (listener != null) {
                    listener.onEventsCompleted();
                }
                stopLoadingAndPaging();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Only a CardView hit is handled; any other result falls through to return false and the
        // touch is left to the list.
        View view = this.recyclerView.a(motionEvent.getX(), motionEvent.getY());
        View parentView = (view instanceof CardView) ? (CardView) view : null;
        if (parentView != null) {
            View playButton;
            if (gestureDetector.onTouchEvent(motionEvent)) {
                int viewPosition = this.recyclerView.d(parentView);
                // The position is checked against the loaded list so a stale or negative index
                // cannot read outside it.
                if ((events != null) && (events.size() > viewPosition) && (viewPosition >= 0)) {
                    Event event = events.get(viewPosition);
                    if (event == null) {
                        return false;
                    }
                    playButton = parentView.findViewById(R.id.mediumTicketLeftActionButton);
                    if (playButton == null) {
                        return false;
                    }
                    // a tap on the left action button opens the ticket, anywhere else opens the event
                    if (com.caldaro.android.Azuki.Util.View.isPointInView(motionEvent.getRawX(), motionEvent.getRawY(), playButton)) {
                        openTicket(event);
                    } else {
                        openEvent(event);
                    }
                    // Returning true consumes the tap so the RecyclerView does not handle it as
                    // well.
                    return true;
                }
            }
        }
        return false;
    }

    void openTicket(Event event) {
        // Dims the list and shows the progress bar at half alpha around building the
        // TicketActivity request, then fades back as soon as that call returns.
        crossFadeViewsWithAlpha(refreshLayout, progressBar, true, 0.5f);
        new TicketActivity_$IntentBuilder_(this)
                .withEvent(event)
                .a();
        crossFadeViews(refreshLayout, progressBar, false);
    }
}
