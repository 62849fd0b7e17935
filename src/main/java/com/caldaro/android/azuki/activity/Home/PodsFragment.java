/*
 * Abstract base for a paged, pull-to-refresh list of pods. initViews wires the action bar, refresh
 * layout, RecyclerView and listeners, then redisplays the pods it holds or calls loadPods.
 * Subclasses implement fetchPods. onPodsLoaded appends a fetched batch, and updateList passes the
 * new range to the adapter, with hasMore deciding whether the scroll listener stays attached. Taps
 * go to the host's IPodsFragmentActions, which onAttach requires.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Activity.HomeActivity;
import com.caldaro.android.Azuki.ListAdapter.PodsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.PodViewHolder;

import f.a.a_2;

import java.util.ArrayList;

public abstract class PodsFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;

    protected PodsAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected PodsFragment$IPodsFragmentActions actions;
    protected GestureDetector gestureDetector;
    /**
     * Set by loadNextPage and cleared only by the completion listener, so at most one next-page
     * fetch runs at a time; loadPods neither checks nor sets it.
     */
    protected boolean isLoading;

    String title;
    /**
     * Held across view recreation; onRefresh and onPodsLoaded change it in place and then give the
     * adapter the affected index range.
     */
    ArrayList<Pod> pods;

    protected PodsAdapter createAdapter(ArrayList<Pod> pods){
        return new PodsAdapter(pods);
    }

    void initViews(){
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(ab != null){
            ab.b(true);
            ab.a(false);
            if(title != null){
              ab.a(title);
            }
        }

        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        }
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        if(adapter != null) recyclerView.setAdapter(adapter);
        recyclerView.b(this);
        recyclerView.a(this);
        recyclerView.setOnScrollListener(scrollListener);

        if(gestureDetector == null) {
            gestureDetector = new GestureDetector(getActivity(), new PodsFragment$2(this));
        }

        if(actions != null) ((HomeActivity)getActivity()).showProgress();

        // With 5 pods already held, oldSize is 5, so updateList adds no range and, as 5 is not a
        // multiple of ten, ends paging; an empty or new list triggers loadPods instead.
        int oldSize = 0;
        if(pods == null){
            pods = new ArrayList<Pod>();
        }else{
            oldSize = pods.size();
        }
        if(pods != null && pods.size() > 0){
            updateList(oldSize);
        }else{
            loadPods();
        }

    }

    /**
     * Only the range from oldSize, the count before the newest items, up to the current size goes
     * to the adapter; afterwards the indicators stop, and the scroll listener is removed too when
     * hasMore is false.
     */
    void updateList(int oldSize){
        if(pods != null) {
            if(adapter == null) {
                adapter = createAdapter(pods);
                if(recyclerView != null) recyclerView.setAdapter(adapter);
            }
            else {
                if(pods.size() > oldSize){
                    if(adapter != null)
                        adapter.a(oldSize, pods.size());
                }
            }

            if(hasMore()){
                stopLoading();
            }else{
                hideLoading();
            }
        }
    }

    public void loadPods(){
        fetchPods(0, onGetPodsCompletedListener);
    }
    protected void loadNextPage(){
        if(!isLoading){
            isLoading = true;
            fetchPods(1, onGetPodsCompletedListener);
        }
    }

    protected PodsFragment$OnGetPodsCompletedListener onGetPodsCompletedListener = new PodsFragment$3(this);

    /**
     * Does nothing when pods is null; otherwise it empties the list, passes the removed range to
     * the adapter, re-attaches the scroll listener that hideLoading may have removed, and requests
     * page 0.
     */
    @Override
    public void onRefresh() {
        if(pods != null){
            int originalSize = pods.size();
            pods.clear();
            if(adapter != null) adapter.b(0, originalSize);
            if(recyclerView != null) recyclerView.setOnScrollListener(scrollListener);
            loadPods();
        }
    }

    // Pods arrive in pages of ten; an empty list or a full last page may still have more.
    protected boolean hasMore(){
        // For example 0 or 20 pods give true, 23 pods give false.
        return pods == null || pods.size() <= 0 || pods.size() % 10 == 0;
    }

    /**
     * Final state: besides stopping both indicators it detaches the scroll listener, so reaching
     * the bottom no longer calls loadNextPage.
     */
    void hideLoading(){
        if(actions != null) ((HomeActivity)getActivity()).hideProgress();
        if(swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if(recyclerView != null) recyclerView.setOnScrollListener(null);
    }
    void stopLoading(){
        if(actions != null) ((HomeActivity)getActivity()).hideProgress();
        if(swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An empty batch ends paging through hideLoading. Otherwise the size before appending goes to
     * updateList: with 10 held and 7 new, the adapter gets 10 to 17 and, since 17 is not a
     * multiple of ten, paging stops.
     */
    void onPodsLoaded(ArrayList<Pod> newPods, int nextPage){
        int loadedWithThisFetch = newPods.size();
        if(loadedWithThisFetch <= 0){
            hideLoading();
        }else{
            if (pods == null) {
                pods = new ArrayList<Pod>(newPods.size());
            }
            int currentPodSize = pods.size();
            pods.addAll(newPods);
            updateList(currentPodSize);
        }
    }

    /**
     * Only taps the gesture detector accepts on a row select anything. When the view holder's
     * isItemAbove is true for the row-relative point and the pod has upcoming events, the first
     * event goes to the host and the touch is consumed; otherwise the pod is selected and false is
     * returned.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, final MotionEvent ev) {
        if(recyclerView == null) return false;

        View childView = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
        if(childView != null && gestureDetector.onTouchEvent(ev)) {
            int pos = recyclerView.d(childView);
            if(pods == null || pods.size() <= pos || pos < 0) return false;
            Pod pod = pods.get(pos);

            PodViewHolder podViewHolder;
            try{
                podViewHolder = (PodViewHolder) recyclerView.a(pos);
            }catch (ClassCastException ex){
                a_2.c(ex, "ViewHolder was not PodViewHolder: %s", ex.getMessage());
                return false;
            }

            if(podViewHolder.isItemAbove(ev.getX() - childView.getX(), ev.getY() - childView.getY())){
                Event[] upcomingEvents = pod.getUpcomingEvents();
                if(upcomingEvents != null && upcomingEvents.length > 0 && actions != null){
                    actions.onEventSelected(upcomingEvents[0]);
                    return true;
                }
            }
            if(pod != null && actions != null) actions.onPodSelected(pod);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    protected RecyclerView.OnScrollListener scrollListener = new PodsFragment$1(this);

    /**
     * The host must implement IPodsFragmentActions, or attaching fails with a ClassCastException
     * naming the context; getActivity is also cast to HomeActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((HomeActivity)getActivity()).hideProgress();

        try {
            actions = (PodsFragment$IPodsFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IPodsFragmentActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actions = null;

        ((HomeActivity)getActivity()).hideProgress();
    }

    /**
     * Receives 0 for the first page or 1 for the next. If the listener is never called, isLoading
     * stays true after loadNextPage and no further page is requested.
     */
    protected abstract void fetchPods(int page, PodsFragment$OnGetPodsCompletedListener onGetPodsCompletedListener);
}
