/*
 * Fragment showing recommended pods in a paged list, with pull-to-refresh, infinite scroll and tap
 * selection. setupViews wires the list once views are bound and either loads page 1 or rebinds
 * pods kept from an earlier view. fetchPods asks for the page after those already held, and the $3
 * and $4 callbacks append the results or end paging. The scroll listener calls loadMore near the
 * end of the list, and the loading flag keeps it to one request at a time. showEmpty detaches that
 * listener once a short page arrives, until onRefresh clears the list and attaches it again. Taps
 * are matched to a pod bundle, tracked, and passed to the host activity through podsActions.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.caldaro.android.Azuki.ListAdapter.RecommendedPodsAdapter;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.Model.RecommendationReason;

import f.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendedPodsFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnItemTouchListener {

    protected RecommendedPodsAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * Set by loadMore and cleared by both load callbacks.
     */
    protected boolean loading;
    protected ViewGroup emptyView;
    protected ProgressBar progressBar;
    protected SwipeRefreshLayout swipeRefresh;
    /**
     * The attached context, cast in onAttach and null after onDetach; the progress calls in
     * loadMore, showEmpty, finishLoading and onInterceptTouchEvent check it first.
     */
    protected PodsFragment.IPodsFragmentActions podsActions;
    /**
     * Pod bundles in display order; they are not cleared with the view, so a new view reuses them.
     */
    ArrayList<Bundle> pods;
    private GestureDetector gestureDetector;
    protected RecyclerView.OnScrollListener scrollListener = new RecommendedPodsFragment$1(this);

    // Pages hold 10 pods each; a short or partial last page means nothing more to load
    boolean hasMorePages(){
        boolean has_more = true;
        // Examples: null or empty gives true so the first page can load; 7 pods gives false; 25
        // gives false; 30 gives true.
        if(pods != null && pods.size() > 0){
            if(pods.size() < 10){
                has_more = false;
            }else if((pods.size() % 10) != 0){
                has_more = false;
            }
        }
        return has_more;
    }

    void setupViews(){
        if(swipeRefresh != null){
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        }

        // A layout manager belongs to one RecyclerView, so a recreated list gets a fresh manager
        // instead of the old view's one.
        if(layoutManager == null || layoutManager != recyclerView.getLayoutManager()){
            layoutManager = new LinearLayoutManager(getActivity());
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.b(this);
        recyclerView.a(this);
        recyclerView.setOnScrollListener(scrollListener);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getActivity(), new RecommendedPodsFragment$2(this));
        }

        ((HomeActivity) getActivity()).showProgress();
        // First setup starts a request for page 1; after a view rebuild, the kept pods are rebound
        // instead of fetched again.
        if(pods == null){
            pods = new ArrayList<Bundle>();
            loadPods();
        }else{
            // Passing the current size means no range is reported to an existing adapter; only the
            // adapter binding and the paging state are refreshed.
            updateAdapter(pods.size());
        }
    }

    void updateAdapter(int previous_size){
        if(pods != null){
            if(adapter == null){
                adapter = new RecommendedPodsAdapter(pods);
                recyclerView.setAdapter(adapter);
            }else if(pods.size() > previous_size) {
                adapter.a(previous_size, pods.size());
            }
            // A kept adapter may still belong to the previous view's list, so it is attached to
            // the current one.
            if(recyclerView.getAdapter() != adapter){
                recyclerView.setAdapter(adapter);
            }
            if(hasMorePages()){
                finishLoading();
            }else{
                showEmpty();
            }
        }
    }

    @Override
    public void onRefresh() {
        if(pods != null){
            int pods_size = pods.size();
            pods.clear();
            // Rows are reported as removed only when there were some, and the list is already
            // empty when they are reported.
            if(pods_size > 0) {
                adapter.b(0, pods_size);
            }
            // Re-attaches the scroll listener that showEmpty removes, so paging resumes after the
            // refresh.
            if(recyclerView != null){
                recyclerView.setOnScrollListener(scrollListener);
            }
            if(emptyView != null){
                emptyView.setVisibility(View.GONE);
            }
            // With the list now empty, fetchPods requests page 1.
            loadPods();
        }
    }

    protected void loadMore() {
        // Repeated scroll events while a page is loading are ignored; the $3 and $4 callbacks
        // reset the flag.
        if(!loading) {
            loading = true;
            if(podsActions != null) {
                ((HomeActivity) getActivity()).showProgress();
            }
            fetchPods();
        }
    }


    void showEmpty(){
        if(swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        if(podsActions != null) {
            ((HomeActivity) getActivity()).hideProgress();
        }
        if(recyclerView != null){
            // Without a listener there are no further loadMore calls; onRefresh attaches it again.
            recyclerView.setOnScrollListener(null);
        }
        // The empty view appears only when nothing is loaded; a short last page after earlier
        // pages leaves the list visible.
        if((pods == null ||  pods.size() <= 0) && emptyView != null){
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    void finishLoading(){
        if(swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        if(podsActions != null) {
            ((HomeActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            return false;
        }
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        int index = -1;
        // An index is taken only for the event the gesture detector reports as a tap, so scrolls
        // and presses fall through with -1 and return false.
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            index = recyclerView.d(childView);
        }
        if (pods != null && pods.size() > index && index >= 0) {
            Bundle eventdata = pods.get(index);
            Parcelable _data_pod = (Parcelable)eventdata.getParcelable("POD");
            if(_data_pod != null) {
                // A reason parcel of another type fails the cast here; the exception is caught so
                // the pod selection below still runs.
                try {
                    int num_reasons = eventdata.getInt("NUM_REASONS");
                    // A missing count reads as 0, so no reason is tracked.
                    if(num_reasons > 0){
                        RecommendationReason _reason = new RecommendationReason();
                        // Only the first available reason is tracked
                        for(int i = 0; i < num_reasons; i++){
                            Parcelable _parcelable = eventdata.getParcelable("REASON" + i);
                            if(_parcelable != null) {
                                trackRecommendationClick((RecommendationReason) _parcelable,
                                        (Pod) _data_pod, index);
                                break;
                            }
                        }
                    }
                }catch(Exception e2){
                    a_2.c(e2, "reasons was not an array of recommmendation reason");
                }
            }
            // A missing or non-Pod parcel makes this block throw, and the touch is then not
            // intercepted.
            try {
                Pod item = (Pod) _data_pod;
                if(podsActions != null) {
                    ((HomeActivity) getActivity()).hideProgress();
                }

                HashMap<String, String> info = new HashMap<>(3);
                info.put("platform-feature", "pf-app-recommended-pod");
                info.put("pf-pod-id", Integer.toString(item.getId()));
                // The list position is sent as a zero-based order; for example, the third row is
                // sent as 2.
                info.put("pf-app-list-order", Integer.toString(index));
                CaldaroApplication.trackEvent("platform-event-feature",
                        info);

                if(podsActions != null){
                    podsActions.onPodSelected(item);
                }
                // Returning true intercepts the gesture, so the list does not handle this tap
                // itself.
                return true;
            }catch(Exception error){
                a_2.c(error, "RecommendedPodsActivity.onInterceptTouchEvent: %s", error.getMessage());
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void loadPods(){
        fetchPods();
    }

    private void fetchPods(){
        // Request the page after the ones already loaded, 10 pods per page
        int page_id = 1;
        if(pods != null && pods.size() > 0){
            // Examples: 10 pods request page 2, 20 pods request page 3, and 15 pods request page
            // 2.
            page_id = ((int) Math.ceil(pods.size() / 10)) + 1;
        }
        // The $3 callback handles the received list of pod bundles, and $4 handles a Throwable.
        UserController.getRecommendedPods(page_id, true).a(j()).b(e.h.a_2.a())
        .a(e.a.b.a_2.a())
        .a(new RecommendedPodsFragment$3(this), new RecommendedPodsFragment$4(this));
    }

    void trackRecommendationClick(RecommendationReason r, Pod item, int index){
        HashMap<String, String> rec_info = new HashMap<String, String>(3);
        String strategy = r.getStrategy();
        // Reasons without a strategy send no event.
        if(strategy != null) {
            rec_info.put("reco-str", strategy);
            rec_info.put("reco-str-tag", "");
            rec_info.put("pf-pod-id", Integer.toString(item.getId()));
            rec_info.put("pf-app-list-order", Integer.toString(index));
            CaldaroApplication.trackEvent("reco-clk", rec_info);
        }
    }

    void openSearch(){
        new SearchActivity_$IntentBuilder_(this).a();
    }

    @Override
    public void onUserChanged(User user) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((HomeActivity) getActivity()).hideProgress();
        try {
            // The host must implement IPodsFragmentActions; otherwise a ClassCastException naming
            // the context is thrown.
            this.podsActions = (PodsFragment.IPodsFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IPodsFragmentActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it keeps load callbacks that arrive after detaching from calling the activity's
        // progress methods.
        this.podsActions = null;
        ((HomeActivity) getActivity()).hideProgress();
    }

}
