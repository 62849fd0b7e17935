/*
 * Shows a paged, pull-to-refresh list of recommended events, one Bundle per row. initViews wires
 * the action bar, refresh layout, RecyclerView and listeners, then fetches when nothing is held or
 * redisplays what is. fetchRecommendations starts from the last held event;
 * RecommendedEventsFragment$3 appends each batch, $4 handles failure, and both clear the isLoading
 * flag that loadMore sets. A tap records analytics and hands the event to the host's
 * IEventsFragmentActions.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Activity.HomeActivity;
import com.caldaro.android.Azuki.Activity.SearchActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.RecommendedEventsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.Model.RecommendationReason;

import f.a.a_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecommendedEventsFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;

    protected RecommendedEventsAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected EventsFragment$IEventsFragmentActions actions;
    private GestureDetector gestureDetector;
    /**
     * Set by loadMore and cleared by both fetch callbacks; reload neither checks nor sets it.
     */
    protected boolean isLoading;
    String title;
    protected ViewGroup emptyView;

    /**
     * Each Bundle holds the Event under EVENT, a count under NUM_REASONS and the reasons under
     * REASON0, REASON1 and so on. Null means nothing was fetched yet.
     */
    ArrayList<Bundle> eventBundles;
    protected String featureName;
    /**
     * The same map is handed to the host on every click, with utmContent rewritten to the clicked
     * event's id.
     */
    protected HashMap<String, String> trackingParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.featureName = "pf-app-recommended";
        this.trackingParams = new HashMap<String, String>(3);
        this.trackingParams.put("utmCampaign", "recommend");
        this.trackingParams.put("utmSource", "CaldaroAppAndroid Recommendation List");
    }

    // Events arrive in pages of ten; nothing loaded yet or full pages only means more may follow.
    boolean hasMore(){
        boolean eventsLoaded = eventBundles != null && eventBundles.size() > 0;
        // For example none held gives true, 20 gives true and 25 gives false.
        return !eventsLoaded || (eventBundles.size() >= 10 && eventBundles.size() % 10 == 0);
    }

    /**
     * recyclerView and the host activity are used unchecked, so views must be bound first;
     * progress is shown here even when actions is null.
     */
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

        // A recreated view gets a new one, as the kept one stays tied to the old list.
        if(layoutManager == null || layoutManager != recyclerView.getLayoutManager()) layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.b(this);
        recyclerView.a(this);
        // Re-attached because finishLoadingEmpty removes it when paging ends.
        recyclerView.setOnScrollListener(scrollListener);
        if(gestureDetector == null) {
            gestureDetector = new GestureDetector(getActivity(), new RecommendedEventsFragment$2(this));
        }

        ((HomeActivity)getActivity()).showProgress();
        // Passing the current size means no new range reaches the adapter; only hasMore decides
        // whether paging stays on.
        if(eventBundles == null){
            eventBundles = new ArrayList<Bundle>();
            reload();
        }else{
            updateList(eventBundles.size());
        }
    }

    /**
     * Only the range from oldSize to the current size goes to the adapter; an adapter kept from an
     * earlier view is reattached to the current RecyclerView first.
     */
    void updateList(int oldSize){
        if(eventBundles != null){
            if (adapter == null) {
                adapter = new RecommendedEventsAdapter(eventBundles);
                recyclerView.setAdapter(adapter);
            }
            else {
                if(recyclerView != null && recyclerView.getAdapter() != adapter) recyclerView.setAdapter(adapter);
                if(eventBundles.size() > oldSize) adapter.a(oldSize, eventBundles.size());
            }

            if(hasMore()){
                finishLoading();
            }else{
                finishLoadingEmpty();
            }
        }
    }

    /**
     * Empties the list, passes any removed range to the adapter, re-attaches paging and fetches
     * again; with no events held, fetchRecommendations sends id 0 and the current time.
     */
    @Override
    public void onRefresh() {
        if(eventBundles != null){
            int originalSize = eventBundles.size();
            eventBundles.clear();
            if(originalSize > 0) adapter.b(0, originalSize);
            if(recyclerView != null) recyclerView.setOnScrollListener(scrollListener);
            reload();
        }
    }

    /**
     * isLoading stays set until a fetch callback runs, so repeated scroll hits start only one
     * fetch.
     */
    protected void loadMore(){
        if(!isLoading){
            isLoading = true;
            if(actions != null) ((HomeActivity)getActivity()).showProgress();
            fetchRecommendations();
        }
    }
    /**
     * Ends paging: stops both indicators, detaches the scroll listener so loadMore is no longer
     * triggered, and shows the empty view only when nothing is held. Reached from updateList, from
     * a short or empty batch, and on fetch errors.
     */
    void finishLoadingEmpty(){
        if(swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if(actions != null) ((HomeActivity)getActivity()).hideProgress();
        if(recyclerView != null) recyclerView.setOnScrollListener(null);
        if(eventBundles == null || eventBundles.size() <= 0) {
            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the scroll listener attached, so scrolling near the end can still fetch.
     */
    void finishLoading(){
        if(swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if(actions != null) ((HomeActivity)getActivity()).hideProgress();
    }

    /**
     * Only events the gesture detector accepts as a tap on a row get a position; otherwise
     * position stays -1 and the bounds check returns false. A tap tracks a recommendation reason
     * when present, records a feature event, sends the event to the host and consumes the touch.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, final MotionEvent ev) {
        if(recyclerView == null) return false;
        View childView = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
        int position = -1;
        if(childView != null && gestureDetector.onTouchEvent(ev)) {
            position = recyclerView.d(childView);
        }
        if(eventBundles == null ||  eventBundles.size() <= position|| position < 0) return false;
        Bundle eventBundle = eventBundles.get(position);
        Parcelable eventParcel = eventBundle.getParcelable("EVENT");

        if(eventParcel != null){
            try{
                int nReasons = eventBundle.getInt("NUM_REASONS");
                // Only the first non-null reason is tracked. A parcel of another type throws here,
                // is caught below, and the tap still proceeds to the event.
                if(nReasons > 0){
                    RecommendationReason reason = new RecommendationReason();
                    for(int i = 0; i < nReasons; ++i){
                        Parcelable reasonParcel = eventBundle.getParcelable("REASON" + i);
                        if( reasonParcel == null) continue;
                        reason = (RecommendationReason) reasonParcel;
                        trackReasonClick(reason, (Event)eventParcel, position);
                        break;
                    }
                }
            }catch(Exception ex){
                a_2.c(ex, "reasons was not an array of recommmendation reason");
            }
        }

        try {
            // A bundle without EVENT makes event null, so getId throws and the catch leaves the
            // touch unhandled.
            Event event = (Event)eventParcel;

            if(actions != null) ((HomeActivity)getActivity()).hideProgress();

            HashMap<String, String> props = new HashMap<String, String>(3);
            props.put("platform-feature", featureName);
            props.put("pf-event-id", Integer.toString(event.getId()));
            props.put("pf-app-list-order", Integer.toString(position));
            CaldaroApplication.trackEvent("platform-event-feature", props);

            if(actions != null){
                if(trackingParams != null) trackingParams.put("utmContent", Integer.toString(event.getId()));
                actions.onEventClicked(event, trackingParams);
            }

            return true;
        } catch(Exception ex){
            a_2.c(ex, "RecommendedEventsActivity.onInterceptTouchEvent: %s", ex.getMessage());
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void reload(){
        fetchRecommendations();
    }

    /**
     * Starts from the last held event's id and end date; with no events, or a last bundle without
     * EVENT, it sends 0 and the current time. The final call receives $3, which handles a batch,
     * and $4, which handles a Throwable.
     */
    private void fetchRecommendations(){
        int eventId = 0;
        Date date = new Date();
        if(eventBundles != null && eventBundles.size() > 0){
            Bundle lastEventBundle = eventBundles.get(eventBundles.size() - 1);
            if(lastEventBundle != null) {
                Event lastEvent = (Event) lastEventBundle.getParcelable("EVENT");
                if(lastEvent != null) {
                    eventId = lastEvent.getId();
                    date = lastEvent.getEnds();
                }
            }
        }
        UserController.getRecommendedEvents(eventId, date, true)
                .a(j())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new RecommendedEventsFragment$3(this), new RecommendedEventsFragment$4(this));
    }

    /**
     * Sends a reco-clk event only when the reason has a strategy; the tag is sent empty.
     */
    void trackReasonClick(RecommendationReason reason, Event targetEvent, int position){
        HashMap<String, String> props = new HashMap<String, String>(3);
        String strategy = reason.getStrategy();
        if(strategy != null) {
            props.put("reco-str", strategy);
            props.put("reco-str-tag", "");
            props.put("pf-event-id", Integer.toString(targetEvent.getId()));
            props.put("pf-app-list-order", Integer.toString(position));
            CaldaroApplication.trackEvent("reco-clk", props);
        }
    }

    protected RecyclerView.OnScrollListener scrollListener = new RecommendedEventsFragment$1(this);

    @Override
    public void onUserChanged(User user) {

    }

    void openSearch(){
        new SearchActivity_$IntentBuilder_(this).a();
    }

    /**
     * The host must implement IEventsFragmentActions, or attaching fails with a ClassCastException
     * naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((HomeActivity)getActivity()).hideProgress();

        try {
            actions = (EventsFragment$IEventsFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IEventsFragmentActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actions = null;

        ((HomeActivity)getActivity()).hideProgress();
    }
}
