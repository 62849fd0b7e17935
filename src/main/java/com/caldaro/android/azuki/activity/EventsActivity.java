/*
 * Base screen for a paged, pull-to-refresh event list; subclasses supply fetchEvents and
 * hasMorePages, and fetch callbacks pass each page to appendEvents, which grows events and posts
 * showEvents to the UI thread. loadMore sets the loading flag, completedListener clears it, and
 * refresh is ignored while it is set. The scroll listener requests more rows near the end until
 * hasMorePages reports none; a tap on a row fetches that event before its screen opens.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bl;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dj;
import android.support.v7.widget.dk;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.ListAdapter.EventsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class EventsActivity extends SoilActivity
        implements bl, dj {

    String title;

    /**
     * initialEvents, if given, seeds an empty events list in onResume and is then dropped.
     */
    ArrayList<Event> events, initialEvents;

    protected EventsAdapter adapter;

    protected RecyclerView recyclerView;

    protected ProgressBar progressBar;

    protected SwipeRefreshLayout refreshLayout;

    protected String platformFeature;
    protected boolean loading;
    protected LinearLayoutManager layoutManager;
    protected GestureDetector gestureDetector;
    /**
     * Removed by stopLoadingAndPaging and reattached on refresh.
     */
    protected dk scrollListener = new EventsActivity$1(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Expects recyclerView already bound, as it is used without a null check; refreshLayout may be
     * null.
     */
    void setupViews() {
        android.support.v7.a.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
            if(title != null) {
                actionBar.a(title);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        }
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.a(this);
        recyclerView.setOnScrollListener(scrollListener);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new EventsActivity$2(this));
        }
    }

    @Override
    public boolean a(RecyclerView view, MotionEvent e) {
        View childView = recyclerView.a(e.getX(), e.getY());

        if(childView != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.d(childView);
            if(events != null && events.size() > position && position >= 0) {
                Event event = events.get(position);
                if(event != null) {
                    if(platformFeature != null) {
                        // E.g. tapping event 42 in row 3 on the featured screen sends
                        // pf-app-featured, 42 and 3.
                        HashMap<String, String> params = new HashMap<>(3);
                        params.put("platform-feature", platformFeature);
                        params.put("pf-event-id", Integer.toString(event.getId()));
                        params.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.trackEvent("platform-event-feature", params);
                    }
                    openEvent(event);
                }
            }
        }

        return false;
    }

    @Override
    public void b(RecyclerView view, MotionEvent e) {

    }

    @Override
    public void a(boolean disallowIntercept) {

    }

    boolean onHomeSelected() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        crossFadeViews(refreshLayout, progressBar, true);
        if(events == null) {
            events = new ArrayList<>();
        }
        int position = 0;
        if(events.size() <= 0) {
            // show initial events
            if(initialEvents != null && initialEvents.size() > 0) {
                events.addAll(initialEvents);
                // Dropped so a resume after reloadEvents empties the list does not show them
                // again.
                initialEvents.clear();
                initialEvents = null;
            }
        } else {
            position = events.size();
        }
        if(events != null && events.size() > 0) {
            showEvents(position);
        } else {
            loadEvents();
        }
    }

    /**
     * position is the first new row: the first call creates the adapter instead; later calls pass
     * adapter.a the start and count, e.g. 10 old plus 10 new rows gives a(10, 10).
     */
    void showEvents(int position) {
        if(events != null) {
            if(adapter == null) {
                adapter = createAdapter(events);
                recyclerView.setAdapter(adapter);
            } else if(events.size() > position) {
                adapter.a(position, events.size() - position);
            }

            if(hasMorePages()) {
                stopLoading();
            } else {
                stopLoadingAndPaging();
            }
        }

    }

    protected EventsAdapter createAdapter(ArrayList<Event> events) {
        return new EventsAdapter(events, R.layout.row_my_event);
    }

    abstract boolean hasMorePages();

    public void loadEvents() {
        fetchEvents(0, completedListener);
    }

    protected abstract void fetchEvents(int position, EventsActivity$OnGetEventsCompletedListener listener);

    /**
     * oldCount is read before clear so adapter.b gets the rows that were there, e.g. b(0, 20) for
     * 20; no fetch starts here.
     */
    private void reloadEvents() {
        if(events == null) {
            events = new ArrayList<>();
        }
        int oldCount = events.size();
        events.clear();
        if(adapter == null) {
            adapter = createAdapter(events);
            recyclerView.setAdapter(adapter);
        } else {
            if(oldCount > 0) {
                adapter.b(0, oldCount);
            }
        }
    }

    @Override
    public void a() {
        if(!loading) {
            reloadEvents();
            recyclerView.setOnScrollListener(scrollListener);
            loadEvents();
        }
    }

    protected EventsActivity$OnGetEventsCompletedListener completedListener = new EventsActivity$3(this);

    /**
     * Setting loading first means repeated scroll callbacks near the end start one request.
     */
    protected void loadMore() {
        if(!loading) {
            loading = true;
            crossFadeViews(refreshLayout, progressBar, true, 0.5F);
            fetchEvents(1, completedListener);
        }
    }

    void stopLoadingAndPaging() {
        refreshLayout.setRefreshing(false);
        crossFadeViews(refreshLayout, progressBar, false);
        recyclerView.setOnScrollListener(null);
    }

    void stopLoading() {
        refreshLayout.setRefreshing(false);
        crossFadeViews(refreshLayout, progressBar, false);
    }

    /**
     * An empty page ends paging; otherwise position is the old size, e.g. 10 old and 10 new events
     * post showEvents(10).
     */
    void appendEvents(ArrayList<Event> events, int pageSize) {
        if(events.size() <= 0) {
            runOnUiThread(new EventsActivity$4(this));
        } else {
            if(this.events == null) {
                this.events = new ArrayList<>(events.size());
            }
            final int position = this.events.size();
            this.events.addAll(events);
            runOnUiThread(new EventsActivity$5(this, position));
        }
    }

    /**
     * EventsActivity$6 or EventsActivity$7 reverses this fade when the fetch by id succeeds or
     * fails.
     */
    void openEvent(Event event) {
        crossFadeViews(refreshLayout, progressBar, true, 0.5F);
        EventController.fetchEvent(event.getId())
                .a(bindLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new EventsActivity$6(this, this), new EventsActivity$7(this, this));
    }

    /**
     * 0 does nothing, 5 empties the list via reloadEvents, and 4 with an EVENT extra opens that
     * event.
     */
    void onCreateEventActivityResult(int resultCode, Intent data) {
        if (resultCode == 0) {
            // cancelled, nothing to do
        } else if (resultCode == 5) {
            reloadEvents();
        } else if (resultCode == 4 && data != null) {
            Parcelable eventParcel = data.getParcelableExtra("EVENT");
            if (eventParcel != null) {
                final Event event = (Event) eventParcel;
                crossFadeViews(refreshLayout, progressBar, true, 0.5F);
                openEvent(event);
            }
        }
    }

}
