/*
 * Shows a paged, pull-to-refresh list of pods for one user, either the ones followed or the ones
 * hosted, chosen by the type argument. Requests go through the activity-scoped PodsViewModel. One
 * observer takes each page as an array plus a has-more flag, appends it to the shared mPods list
 * and clears the loading flag. That flag makes refreshPods and loadMorePods return early while a
 * request is pending. A spinner Pod at the end of the list marks that another page exists and is
 * fetched when scrolled into view. onCreate must read the arguments before initViews runs on the
 * bound views.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.pod.PodsAdapter;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;
import com.caldaro.android.Azuki.viewmodel.PodsViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Also acts as the adapter's click listener, passing row clicks on to the host activity.
 */
public class PodsFragment extends Fragment implements OnClickRecyclerViewListener {
    public enum PodsType {
        Following,
        Hosting
    }

    /**
     * Bound by the subclass once the layout exists and set back to null in onDestroyView, which is
     * why later code null-checks them.
     */
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    ViewGroup container;
    TextView emptyText;

    private PodsType mType;
    private User mUser;

    /**
     * Backing list handed to the adapter; at most one spinner placeholder sits at its end.
     */
    private ArrayList<Pod> mPods;

    protected RecyclerView.Adapter adapter;
    private IListPodsActions listener;

    /**
     * Set when a request starts and cleared only in podsObserver, so no further load starts until
     * a result or error arrives.
     */
    private boolean loading;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls can trigger paging.
            if (dy < 0) {
                // Scrolling up
                return;
            }

            if (loading) {
                // Data already loading
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 10 rows the threshold is 8, so paging starts only when row 9, the last row
                // (the spinner when more pages exist), becomes visible.
                if (lastVisibleItem > linearLayoutManager.getItemCount() - 2) {
                    // If the first row of loading view is shown, do reload
                    loadMorePods();
                }
            }
        }
    };

    private void clearPods(){
        // The size is taken before clearing so the adapter is told exactly how many rows vanished.
        int curSize = mPods.size();
        mPods.clear();
        adapter.notifyItemRangeRemoved(0, curSize);
    }

    private void refreshPods(){
        if (loading) {
            return;
        }
        loading = true;
        swipeRefresh.setRefreshing(true);
        // Following calls loadPods and Hosting calls reloadPods; cursor 0 asks for the first page,
        // and the user id falls back to 0 when no user was given.
        switch (mType) {
            case Following:
                ViewModelProviders.of(getActivity())
                        .get(PodsViewModel.class)
                        .loadPods(mUser != null ? mUser.getId() : 0, 0);
                break;
            case Hosting:
                ViewModelProviders.of(getActivity())
                        .get(PodsViewModel.class)
                        .reloadPods(mUser != null ? mUser.getId() : 0, 0);
                break;
        }
    }

    private void loadMorePods(){
        if (loading) {
            return;
        }
        loading = true;
       // The id of the last real pod becomes the paging cursor; an empty list gives 0, the same as
       // a refresh.
       Pod last = findLastPod(mPods);
        int lastId = 0;
        if (last != null) {
            lastId = last.getId();
        }
        switch (mType) {
            case Following:
                ViewModelProviders.of(getActivity())
                        .get(PodsViewModel.class)
                        .loadPods(mUser != null ? mUser.getId() : 0, lastId);
                break;
            case Hosting:
                ViewModelProviders.of(getActivity())
                        .get(PodsViewModel.class)
                        .reloadPods(mUser != null ? mUser.getId() : 0, lastId);
                break;
        }
    }

    private Pod findLastPod(List<Pod> items){
        Pod last = null;
        if (items != null && items.size() > 0) {
            last = items.get(items.size()-1);
            // Skips the spinner placeholder so its id is never used as the cursor.
            if (last.isSpinner() && mPods.size() > 1) {
                // If the last item is a spinner, return the last 2nd item instead
                last = mPods.get(mPods.size() - 2);
            }
        }
        return last;
    }

    public static PodsFragment newInstance(PodsType type, User user){
        // Building through the subclass gives an instance that binds its views; these argument
        // keys are read back in onCreate.
        PodsFragment fragment = new PodsFragment_.FragmentBuilder_().build();
        Bundle args = new Bundle();
        args.putSerializable("PodsFragment.type", type);
        args.putParcelable("PodsFragment.user", user);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Receives every page or error for this fragment; on either path it stops the refresh
     * indicator and clears loading so new requests can start.
     */
    private Observer<LiveDataModel<Pair<Pod[], Boolean>>> podsObserver = new Observer<LiveDataModel<Pair<Pod[], Boolean>>>() {
        @Override
        public void onChanged(LiveDataModel<Pair<Pod[], Boolean>> model) {
            if (model != null && model.error == null) {
                if (model.value != null) {
                    addPods(model.value);
                }
            } else {
                // A null model is treated as an error with no throwable.
                showError(model != null ? model.error : null);
            }
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            loading = false;
        }
    };

    /**
     * Without the scroll listener no more pages are requested until a later page reports more
     * results or initViews attaches it again.
     */
    private void showError(Throwable e) {
        // Remove spinner progressbar when error occurs
        removeLoadingItem();
        if (recyclerView != null) {
            // Unset scroll listener to prevent requesting to the sever again and again
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    private void addPods(Pair<Pod[], Boolean> data){

        // Removing the spinner first makes curSize count only real pods.
        removeLoadingItem();

        Pod[] pods = data.first;
        Boolean hasMore = data.second;

        int curSize = mPods.size();
        for (Pod p : pods) {
            mPods.add(p);
        }

        // An empty result also detaches the scroll listener; it stays attached only while more
        // pages remain.
        updateEmptyState(mPods.size() <= 0);
        if (recyclerView != null) {
            // Removing before adding keeps the listener registered at most once.
            recyclerView.removeOnScrollListener(scrollListener);
            if (hasMore && mPods.size() > 0) recyclerView.addOnScrollListener(scrollListener);
        }

        if (adapter != null) {
            if(hasMore){
                addLoadingItem();
                // Example: 20 pods, 10 new, more to come: rows 20 to 30 are inserted, the eleventh
                // being the new spinner.
                adapter.notifyItemRangeInserted(curSize, pods.length + 1);
            }else {
                adapter.notifyItemRangeInserted(curSize, pods.length);
            }
        }
    }
    private void removeLoadingItem(){
        int last_item = mPods.size() - 1;
        if (mPods != null && mPods.size() > 0) {
            if (mPods.get(last_item).isSpinner()) {
                mPods.remove(last_item);
                if (adapter != null) {
                    adapter.notifyItemRemoved(last_item);
                }
            }
        }
    }

    /**
     * Shows the empty container with a message chosen by list type, or hides it when rows exist.
     */
    private void updateEmptyState(boolean isEmpty) {

        if (isEmpty){
            // Unset scroll listener to prevent requesting to the sever again and again
            if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
            container.setVisibility(View.VISIBLE);
            int textId = R.string.app_empty;
            switch (mType) {
                case Following:
                    textId = R.string.app_no_pods_following;
                    break;
                case Hosting:
                    textId = R.string.app_no_pods_hosting;
                    break;
            }
            emptyText.setText(textId);
        }else {
            container.setVisibility(View.GONE);
        }
    }

    private void addLoadingItem(){
        // A blank Pod flagged as spinner stands in as the loading row at the list end.
        Pod p = new Pod();
        p.setSpinner(true);
        mPods.add(p);
    }


    void initViews(){
        try{
            // The list and adapter outlive the view, so a recreated view reuses the pods already
            // loaded.
            if(mPods == null) mPods = new ArrayList<Pod>();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The last argument tells the adapter whether this is the hosting list.
            if(adapter == null) adapter = new PodsAdapter(mPods, null, R.layout.list_pods_item, this, mType == PodsType.Hosting);
            recyclerView.setAdapter(adapter);
            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull while a request is pending is cancelled rather than queued.
                    if (loading) {
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    clearPods();
                    refreshPods();
                }
            });
            // Unset onScroll listener to prevent duplicated calls
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            // Observing with the fragment as owner ties delivery to its lifecycle.
            ViewModelProviders.of(getActivity()).get(PodsViewModel.class).get().observe(this, podsObserver);

            // Only an empty list triggers the first load.
            if(mPods.size() <= 0){
                refreshPods();
            }
        }catch (IllegalStateException e){}
    }

    @Override
    public void onItemClick(View view, Bundle data) {
        // Reads the pod and an int under "ORDER" from the row's bundle; clicks with no pod or no
        // listener are ignored.
        Pod p = data.getParcelable("OBJECT");
        int request = data.getInt("ORDER");
        if (listener != null && p != null) {
            listener.onPodClick(p, 0, null, request, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // If the activity does not implement the interface, listener stays null and clicks are
            // dropped after logging.
            listener = (IListPodsActions) context;
        }catch(ClassCastException e){
            Timber.e("The parent Activity must implement the interface %s.", "IListPodsActions");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle b = this.getArguments();
        // Expects the arguments set by newInstance; type and user are fixed for the fragment's
        // life.
        mType = (PodsType) b.getSerializable("PodsFragment.type");
        mUser = b.getParcelable("PodsFragment.user");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
