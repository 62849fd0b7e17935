/*
 * Shows the unlocked contents for one event, or for event id 0 when none is set, in a RecyclerView
 * with pull-to-refresh. onResume shows whatever is held, first moving pendingContents in when the
 * list is new. With nothing to show it fades in the progress view and calls onRefresh. onRefresh
 * loads on the io scheduler, replaces the whole list on the main thread, and updates the adapter
 * in place. A single tap on a row, caught through the item touch listener, opens that item in
 * UnlockableContentActivity_.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.UnlockableContentsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.azuki.CaldaroConstants;

import java.util.ArrayList;

public class UnlockableContentsActivity extends SoilActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ProgressBar progressBar;

    RecyclerView recyclerView;

    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    Event event;

    /**
     * The list the adapter is built on. It is cleared and refilled in place, never swapped, so the
     * adapter keeps pointing at it.
     */
    ArrayList<UnlockableContent> contents;
    /**
     * Items held until onResume finds contents null; they are then moved into contents and this
     * field is set back to null.
     */
    ArrayList<UnlockableContent> pendingContents;

    protected GestureDetector gestureDetector;

    /**
     * Wires only the views that are non-null. The title falls back to a plain string when event is
     * null.
     */
    void setupViews() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        }

        if(recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnItemTouchListener(this);
        }

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(event == null ? getString(2131165497) : String.format(getString(2131165498), event.getName()));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Created once; it reports only single taps, which is what lets onInterceptTouchEvent tell
        // a tap from a scroll.
        if(gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Holds the list's size from before this resume, so only the newly added range is
        // announced to an existing adapter.
        int size = 0;
        if(contents == null) {
            contents = new ArrayList<>();
            if( pendingContents != null && pendingContents.size() > 0){
                contents.addAll(pendingContents);
                pendingContents.clear();
                pendingContents = null;
            }
        } else {
            size = contents.size();
        }
        // An empty list triggers a load. Example: contents null and pendingContents holding 3
        // items gives a list of 3 and no load; if no adapter exists, one is built on that list.
        if( contents == null || contents.size() <= 0) {
            crossFadeViews(swipeRefreshLayout, progressBar, true);
            onRefresh();
        } else if(contents != null && contents.size() > 0) {
            if (adapter == null) {
                adapter = new UnlockableContentsAdapter(contents);
                recyclerView.setAdapter(adapter);
            } else if (contents.size() > size) {
                adapter.notifyItemRangeInserted(size, contents.size());
            }
        }
    }

    @Override
    public void onRefresh() {
        // The request is composed with bindToLifecycle from the superclass, loads on the io
        // scheduler and is handled on the main thread, where the adapter may be touched.
        UserController.getUnlockedContents(event == null ? 0 : event.getId(), 0).compose(this.<ArrayList<UnlockableContent>>bindToLifecycle()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ArrayList<UnlockableContent>>() {
            @Override
            public void call(ArrayList<UnlockableContent> contents) {
                // Here contents is the callback's parameter; inside onContentsLoaded below the
                // name refers to the activity's field.
                onContentsLoaded(contents);
            }

            public void onContentsLoaded(ArrayList<UnlockableContent> unlockableContents) {
                // A null result only stops the indicators. An empty result stops them too but goes
                // on, so the old rows are removed and the list ends up empty.
                if (unlockableContents == null || unlockableContents.size() <= 0) {
                    stopLoading();
                    if (unlockableContents == null) {
                        return;
                    }
                }
                // The old size is taken before clearing. Example: 4 old rows and 2 new ones give
                // notifyItemRangeRemoved(0, 4), then notifyItemRangeInserted(0, 2).
                int size = contents == null ? 0 : contents.size();
                if (contents == null) {
                    contents = new ArrayList<>(unlockableContents.size());
                } else {
                    if (contents.size() > 0) {
                        contents.clear();
                        adapter.notifyItemRangeRemoved(0, size);
                    }
                }
                contents.addAll(unlockableContents);
                if (adapter == null) {
                    adapter = new UnlockableContentsAdapter(contents);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyItemRangeInserted(0, unlockableContents.size());
                }
                stopLoading();
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error the indicators stop and the current list stays as it was.
                onContentsError(throwable);
            }

            public void onContentsError(Throwable throwable) {
                stopLoading();
            }
        });
    }

    /**
     * Ends both the fade-in progress view and the pull-to-refresh spinner, since a load can start
     * from either.
     */
    void stopLoading() {
        crossFadeViews(swipeRefreshLayout, progressBar, false);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Returns true so callers can pass the result straight back as an event handled.
     */
    boolean cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // gestureDetector is true only on a single tap up, so drags and flings never open an item.
        if(child != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // getChildAdapterPosition can return a negative value for a row whose position is not
            // yet known, so both bounds are checked before the lookup.
            if(recyclerView != null && contents.size() > position && position >= 0) {
                // open the tapped content
                new UnlockableContentActivity_$IntentBuilder_(this).withUnlockableContent(contents.get(position)).start();
            }
        }
        // Returning false leaves every touch to the RecyclerView, so scrolling still works after a
        // tap opens an item.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
