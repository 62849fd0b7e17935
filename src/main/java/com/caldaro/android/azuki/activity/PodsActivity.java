/*
 * Shows a paged list of pods in a RecyclerView with pull-to-refresh, and opens a pod or its next
 * event when a row is tapped. Subclasses implement fetchPods, with 0 for the first page and 1 for
 * the next; fetched pages enter the list through appendPods, and podsListener ends the loading
 * state. appendPods adds pods on the UI thread, and showPods reports only the new rows to the
 * adapter. The loading flag allows at most one next-page request at a time. Paging stops once an
 * empty page or a partial page detaches the scroll listener.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.ListAdapter.PodsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.PodViewHolder;

import java.util.ArrayList;

public abstract class PodsActivity extends SoilActivity
    implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener
{

    /**
     * The list the adapter is built over. It is null until onResume or appendPods creates it, and
     * resetList and onRefresh clear it in place rather than replacing it.
     */
    ArrayList<Pod> pods;

    User currentUser;

    String title;

    /**
     * Pods given at launch; the first onResume copies them into pods and then drops this list.
     */
    ArrayList<Pod> initialPods;

    protected ProgressBar progressBar;

    protected SwipeRefreshLayout refreshLayout;

    protected RecyclerView recyclerView;

    protected PodsAdapter adapter;

    protected LinearLayoutManager layoutManager;

    protected GestureDetector gestureDetector;

    /**
     * True while a next-page fetch is in flight. loadNextPage sets it and podsListener clears it;
     * loadPods does not touch it.
     */
    protected boolean loading;

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerview, int i)
        {
            super.onScrollStateChanged(recyclerview, i);
        }

        @Override
        public void onScrolled(RecyclerView recyclerview, int i, int j)
        {
            super.onScrolled(recyclerview, i, j);
            // request the next page once the second-to-last item is reached
            if (layoutManager != null && layoutManager.m() == layoutManager.getItemCount() - 2)
                loadNextPage();
        }
    };

    protected PodsActivity$OnGetPodsCompletedListener podsListener = new PodsActivity$OnGetPodsCompletedListener() {

        @Override
        public void onCompleted()
        {
            loading = false;
        }
    };

    /**
     * Subclasses can override this to use another adapter. It is called only when showPods or
     * resetList finds no adapter yet.
     */
    protected PodsAdapter createAdapter(ArrayList<Pod> arraylist)
    {
        return new PodsAdapter(arraylist);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    /**
     * Must run after recyclerView is assigned, because refreshLayout and the action bar are
     * null-checked but recyclerView is not. The gesture detector is built only once, so repeated
     * calls keep the first one.
     */
    void setupViews()
    {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.a(true);
            supportActionBar.b(true);
            if (title != null)
                supportActionBar.a(title);
        }
        if (refreshLayout != null)
        {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColorResources());
        }
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.a(this);
        recyclerView.setOnScrollListener(scrollListener);
        if (gestureDetector == null)
        {
            // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent reports taps and
            // not drags or flings over a row.
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionevent)
                {
                    return true;
                }
            });
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        int size;
        // On the first resume size is 0, so showPods treats the whole list as new. On later
        // resumes the current size is passed; for example, with 10 pods and nothing added, 10 > 10
        // is false and only the loading views are updated.
        if (pods == null)
        {
            size = 0;
            pods = new ArrayList<>();
            if (initialPods != null && initialPods.size() > 0)
            {
                pods.addAll(initialPods);
                initialPods.clear();
                initialPods = null;
            }
        } else
        {
            size = pods.size();
        }
        showPods(size);
    }

    /**
     * i is the index of the first new row. With no adapter one is created over the whole list;
     * otherwise pods.size() - i rows from i are reported. For example, i = 10 with 20 pods reports
     * 10 rows starting at 10.
     */
    void showPods(int i)
    {
        if (pods != null)
        {
            if (adapter == null)
            {
                adapter = createAdapter(pods);
                recyclerView.setAdapter(adapter);
            } else
            if (pods.size() > i)
            {
                adapter.a(i, pods.size() - i);
            }
            if (canLoadMore())
                hideLoading();
            else
                onLoadFinished();
        }
    }

    public void loadPods()
    {
        // Passes 0 where loadNextPage passes 1, and leaves the loading flag as it is.
        fetchPods(0, podsListener);
    }

    /**
     * Empties the list and reports the removal of its old rows, or creates the adapter if none
     * exists yet. handleActivityResult calls it before reloading the first page.
     */
    private void resetList()
    {
        if (pods == null)
            pods = new ArrayList<>();
        int size = pods.size();
        pods.clear();
        if (adapter == null)
        {
            adapter = createAdapter(pods);
            recyclerView.setAdapter(adapter);
        } else
        if (size > 0)
        {
            adapter.b(0, size);
        }
    }

    protected void loadNextPage()
    {
        // This guard keeps scroll events from sending a second request while a page is still
        // loading. If a fetch never calls podsListener, the flag stays true and no further page is
        // requested.
        if (!loading)
        {
            loading = true;
            fetchPods(1, podsListener);
        }
    }

    @Override
    public void onRefresh()
    {
        // Does nothing while pods is null. The scroll listener is attached again because
        // onLoadFinished may have removed it after the last page.
        if (pods != null)
        {
            int size = pods.size();
            pods.clear();
            adapter.b(0, size);
            recyclerView.setOnScrollListener(scrollListener);
            loadPods();
        }
    }

    // pages hold 10 pods, so a partial page means there is nothing more to load
    protected boolean canLoadMore()
    {
        // A null or empty list counts as loadable. With 20 pods, 20 % 10 == 0 and paging
        // continues, while 23 pods stop it. A total that is an exact multiple of 10 ends only when
        // an empty page arrives.
        return pods == null || pods.size() <= 0 || pods.size() % 10 == 0;
    }

    void onLoadFinished()
    {
        crossFadeViews(refreshLayout, progressBar, false);
        refreshLayout.setRefreshing(false);
        // Removing the scroll listener stops further paging until setupViews or onRefresh attaches it again.
        recyclerView.setOnScrollListener(null);
    }

    /**
     * Hides the loading views like onLoadFinished but keeps the scroll listener, so paging can
     * continue.
     */
    void hideLoading()
    {
        crossFadeViews(refreshLayout, progressBar, false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Both branches post to the UI thread, so this can be called from the thread a fetch finishes
     * on. An empty page ends paging through onLoadFinished.
     */
    void appendPods(final ArrayList<Pod> newPods, int pageSize)
    {
        if (newPods.size() <= 0)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run()
                {
                    onLoadFinished();
                }
            });
        } else
        {
            // The list is changed and the rows updated on the UI thread, so the adapter never
            // reads it mid-change.
            runOnUiThread(new Runnable() {

                @Override
                public void run()
                {
                    // pods can still be null if a page arrives before onResume has created the
                    // list.
                    if (pods == null)
                        pods = new ArrayList<>(newPods.size());
                    // The size is captured before adding, so showPods updates only the new rows.
                    final int size = pods.size();
                    pods.addAll(newPods);
                    showPods(size);
                }
            });
        }
    }

    void openPod(Pod pod)
    {
        // Dims the list with the progress bar shown while the pod and the user's profile load;
        // both callbacks restore the views afterwards.
        crossFadeViewsWithAlpha(refreshLayout, progressBar, true, 0.5F);
        PodController.fetchPodWithProfile(pod.getId()).b(e.h.a_2.a()).a(e.a.b.a_2.a()).a(bindToLifecycle()).a(new e.c.b_2() {

            @Override
            public void call(Object obj)
            {
                Pair<Pod, UserPodProfile> pair = (Pair<Pod, UserPodProfile>)obj;
                Pod pod1 = pair.first;
                UserPodProfile userpodprofile = pair.second;
                if (pod1 != null)
                    new PodActivity_$IntentBuilder_(PodsActivity.this).setPod(pod1).startForResult(16);
                crossFadeViews(refreshLayout, progressBar, false);
            }
        }, new e.c.b_2() {

            @Override
            public void call(Object obj)
            {
                Throwable throwable = (Throwable)obj;
                // Only network errors show a toast; any other failure just restores the list
                // without a message.
                if (throwable instanceof NetworkErrorException)
                    Toast.makeText(PodsActivity.this, 0x7f07012c, 1).show();
                crossFadeViews(refreshLayout, progressBar, false);
            }
        });
    }

    void openEvent(Event event)
    {
        crossFadeViewsWithAlpha(refreshLayout, progressBar, true, 0.5F);
        EventController.fetchEvent(event.getId()).a(bindToLifecycle()).b(e.h.a_2.a()).a(e.a.b.a_2.a()).a(new e.c.b_2() {

            @Override
            public void call(Object obj)
            {
                Pair<Event, UserEventProfile> pair = (Pair<Event, UserEventProfile>)obj;
                Event event1 = pair.first;
                UserEventProfile userEventProfile = pair.second;
                // Started with start, not for a result, so closing the event screen does not reach
                // handleActivityResult.
                new EventActivity_$IntentBuilder_(PodsActivity.this).setEvent(event1).setUserEventProfile(userEventProfile).start();
                crossFadeViews(refreshLayout, progressBar, false);
            }
        }, new e.c.b_2() {

            @Override
            public void call(Object obj)
            {
                Throwable throwable = (Throwable)obj;
                if (throwable instanceof NetworkErrorException)
                    Toast.makeText(PodsActivity.this, 0x7f07012c, 1).show();
                crossFadeViews(refreshLayout, progressBar, false);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
    {
        View view = recyclerView.findChildViewUnder(motionevent.getX(), motionevent.getY());
        // Only touches over a row reach the detector, and only a tap there returns true.
        if (view != null && gestureDetector.onTouchEvent(motionevent))
        {
            int position = recyclerView.d(view);
            // Positions outside the list, including negative ones, are ignored.
            if (pods == null || pods.size() <= position || position < 0)
                return false;
            Pod pod1 = pods.get(position);
            PodViewHolder holder;
            try
            {
                // If the holder at that position is not a PodViewHolder, the error is logged and
                // the tap is ignored.
                holder = (PodViewHolder)recyclerView.a(position);
            }
            catch (ClassCastException classcastexception)
            {
                f.a.a_2.c(classcastexception, "ViewHolder was not PodViewHolder: %s", classcastexception.getMessage());
                return false;
            }
            // a tap on the upcoming-event area opens that event, any other tap opens the pod
            if (holder.isItemAbove(motionevent.getX() - view.getX(), motionevent.getY() - view.getY()))
            {
                // If the pod has no upcoming events, the tap falls through and opens the pod
                // instead.
                Event[] upcomingEvents = pod1.getUpcomingEvents();
                if (upcomingEvents != null && upcomingEvents.length > 0)
                {
                    openEvent(upcomingEvents[0]);
                    return true;
                }
            }
            if (pod1 != null)
                openPod(pod1);
        }
        // Opening a pod still returns false, so the RecyclerView keeps the touch; only the event
        // path returns true and claims it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean flag)
    {
    }

    void handleActivityResult(int i, Intent intent)
    {
        // Only result code 7 clears the list and fetches the first page again. Any other code,
        // including 0 from closeActivity, leaves the list as it is.
        if (i != 0 && i == 7)
        {
            resetList();
            loadPods();
        }
    }

    /**
     * Returns true so the menu selection counts as handled; the caller receives result code 0.
     */
    boolean closeActivity()
    {
        setResult(0);
        finish();
        return true;
    }

    /**
     * i is 0 for the first page and 1 for the next one. Implementations must call the listener
     * when they finish, or loading stays true and loadNextPage stops sending requests.
     */
    protected abstract void fetchPods(int i, PodsActivity$OnGetPodsCompletedListener ongetpodscompletedlistener);
}
