/*
 * Shows a paged list of the pods a user follows or hosts, with pull-to-refresh, loading on scroll
 * and an empty state. Fetches go to the activity-scoped PodsViewModel, and results come back
 * through podsObserver. The observer appends pods to the list shared with the adapter, manages a
 * trailing spinner item and re-registers the scroll listener while more pages remain. The loading
 * flag allows one fetch at a time: refresh and loadNextPage set it, and the observer clears it.
 * PodsFragment_ fills the view fields before calling setupRecyclerView, and onCreate must read the
 * type and user arguments before that.
 */
package com.caldaro.android.azuki.pod;

import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseAppCompatActivity;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pair;

public class PodsFragment extends Fragment implements OnClickRecyclerViewListener {

    /**
     * Read from the arguments in onCreate. It chooses which fetch runs, the empty-state text and
     * whether the help button shows.
     */
    PodsType type;

    /**
     * May be null; fetches then send user id 0.
     */
    User user;

    public enum PodsType {
        Following,
        Hosting
    }

    SwipeRefreshLayout swipeRefresh;

    RecyclerView recyclerView;

    ViewGroup emptyView;

    TextView emptyText;

    Button helpButton;

     /**
      * Shared by reference with the adapter, so each change here must be followed by the matching
      * adapter notify call.
      */
     private ArrayList<Pod> pods;

     protected RecyclerView.Adapter adapter;

     /**
      * True from the start of a fetch until the observer handles its result. While it is set,
      * refresh, next-page loads and scroll checks do nothing.
      */
     private boolean loading;

     private IListPodsActions actions;

     /**
      * The last model handled by podsObserver, so a value redelivered to a new view is skipped.
      */
     private LiveDataModel<Pair<Pod[],Boolean>> lastModel;

     /**
      * Set when a reload happens while a request is in flight; that result is then dropped.
      */
     private boolean reloadPending;

    /**
     * Opens the help link from a string resource with an ACTION_VIEW intent, then logs the user id
     * for analytics.
     */
    void openHelp(View view) {
        Uri helpLink = Uri.parse(getString(2132083069));
        Intent intent = new Intent(Intent.ACTION_VIEW, helpLink);
        startActivity(intent);

        AnalyticsService.INSTANCE.logHostingUser(String.valueOf(user.getId()));
    }

    /**
     * Fetches the first page. A cursor of 0 makes the view model ask for the start of the list
     * with Cache.Hint.NEVER, so cached data is skipped.
     */
    private void refresh() {
        if(loading) return;

        loading = true;
        swipeRefresh.setRefreshing(true);

        switch(type) {
            case Following:
                new ViewModelProvider(requireActivity())
                        .get(PodsViewModel.class)
                        .fetchFollowing(user != null ? user.getId() : 0, 0);
                break;
            case Hosting:
                new ViewModelProvider(requireActivity())
                        .get(PodsViewModel.class)
                        .fetchHosting(user != null ? user.getId() : 0, 0);
                break;
        }
    }

    private void loadNextPage() {
        if(loading) return;
        loading = true;

        // The cursor is the id of the last real pod, skipping the trailing spinner. For example,
        // with pods 10 and 12 followed by a spinner, the next fetch passes 12 with
        // Cache.Hint.IF_THERE.
        Pod pod = lastPod(pods);
        int maxModelId = pod != null ? pod.getId() : 0;

        switch (type) {
            case Following:
                new ViewModelProvider(requireActivity())
                        .get(PodsViewModel.class)
                        .fetchFollowing(user != null ? user.getId() : 0, maxModelId);
                break;

            case Hosting:
                new ViewModelProvider(requireActivity())
                        .get(PodsViewModel.class)
                        .fetchHosting(user != null ? user.getId() : 0, maxModelId);
                break;
        }
    }

    /**
     * Removes the spinner and detaches the scroll listener so scrolling does not keep asking for
     * the failed page. A later successful load with more pages registers it again.
     */
    private void onLoadFailed(Throwable throwable) {
        removeLoadingItem();
        if(recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * The spinner is removed before appending so new pods follow the last real one, and minSize
     * records where the insert starts. When more pages remain, a new spinner is added and counted
     * in the range. For example, 3 existing pods plus 5 fetched notify 6 items inserted from index
     * 3.
     */
    private void onPodsLoaded(Pair<Pod[],Boolean> result) {
        removeLoadingItem();
        Pod[] fetched = result.first;
        Boolean morePages = result.second;
        int minSize = pods.size();
        for(Pod pod : fetched) {
            pods.add(pod);
        }
        // The empty state reflects the whole list, not just this page, so an empty later page
        // keeps earlier rows visible.
        showEmptyState(pods.size() <= 0);
        if(recyclerView != null) {
            // Removing before adding keeps the listener from being registered twice.
            recyclerView.removeOnScrollListener(scrollListener);
            if(morePages && pods.size() > 0) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }

        if(adapter != null) {
            if(morePages) {
                addLoadingItem();
                adapter.notifyItemRangeInserted(minSize, fetched.length + 1);
            }
            else {
                adapter.notifyItemRangeInserted(minSize, fetched.length);
            }
        }
    }

    /**
     * Removes only a trailing spinner; the rest of the list is left unchanged.
     */
    private void removeLoadingItem() {
        int lastIndex = pods.size() - 1;
        if(pods != null && pods.size() > 0 && pods.get(lastIndex).isSpinner()) {
            pods.remove(lastIndex);
            if(adapter != null) {
                adapter.notifyItemRemoved(lastIndex);
            }
        }
    }

    /**
     * Toggles the empty container and, when the list is empty, sets a message that differs for
     * hosting and following lists.
     */
    private void showEmptyState(boolean isEmpty) {
        if(isEmpty) {
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            emptyView.setVisibility(View.VISIBLE);
            int resId = 2132084277;
            switch (type) {
                case Hosting:
                    resId = 2132083068;
                    break;
                case Following:
                    resId = 2132083594;
                    break;
            }
            emptyText.setText(resId);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner is a Pod flagged as one, which the adapter draws as a loading row. The caller
     * sends the insert notification that covers it.
     */
    private void addLoadingItem() {
        Pod spinner = new Pod();
        spinner.setSpinner(true);
        pods.add(spinner);
    }

    /**
     * Notifies that all rows, the spinner included, were removed from index 0. The adapter must
     * already exist.
     */
    private void clearPods() {
        int lastIndex = pods.size();
        pods.clear();
        adapter.notifyItemRangeRemoved(0, lastIndex);
    }

    /**
     * Reads the keys PodViewHolder packs and forwards the pod id and position to the host, with
     * path and info as null.
     */
    @Override
    public void onItemClick(View view, Bundle args) {
        Pod pod = args.getParcelable("OBJECT");
        int order = args.getInt("ORDER");
        if(actions != null && pod != null) {
            actions.onPodAction(pod.getId(), null, order, null);
        }
    }

    /**
     * If the activity does not implement IListPodsActions, the failed cast is only logged and
     * actions stays null, so taps are ignored.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            actions = (IListPodsActions)context;
        }
        catch (final ClassCastException e) {
            Logger.log("The parent Activity must implement the interface %s.", IListPodsActions.class.getSimpleName());
        }
    }

    /**
     * Requires arguments holding the type and user keys. Both are read here, before any view setup
     * uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        type = (PodsType) args.getSerializable("PodsFragment.type");
        user = args.getParcelable("PodsFragment.user");
    }

    /**
     * Drops the host callback so the fragment stops calling it after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.actions = null;
    }

    /**
     * Reuses the pod list and adapter when the view is recreated, so a new view shows the existing
     * rows and fetches only when the list is empty. The observer is bound to the view lifecycle
     * and stops with the view. An IllegalStateException, such as from requireActivity or
     * getViewLifecycleOwner without an activity or view, skips the rest of this setup, but the
     * help button is still configured.
     */
    void setupRecyclerView() {
        try {
            if(this.pods == null) {
                this.pods= new ArrayList<Pod>();
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

            if(adapter == null) {
                adapter = new PodsAdapter(
                        pods,
                        null,
                        2131624117,
                        this,
                        type == PodsType.Hosting
                );
            }
            recyclerView.setAdapter(adapter);

            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reload();
                }
            });
            // Removing first leaves exactly one registration when setup runs again for a new view.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);

            PodsViewModel model = new ViewModelProvider(requireActivity()).get(PodsViewModel.class);
            // A new observer can receive the latest value right away; lastModel lets podsObserver
            // skip one it already applied.
            model.get().observe(getViewLifecycleOwner(), podsObserver);

            if(pods.size() <= 0) {
                refresh();
            }
        }
        catch (final IllegalStateException e) {}
        setupHelpButton();
    }

    /**
     * The help button shows only for hosting lists.
     */
    private void setupHelpButton() {
        if(type == PodsType.Following) {
            helpButton.setVisibility(View.GONE);
            return;
        }

        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(view -> {
            openHelp(view);
        });
    }

    /**
     * Clears the list at once. If a fetch is already running, refresh returns early, and
     * reloadPending makes the observer discard that stale result and start a fresh first-page
     * fetch. Otherwise refresh starts immediately.
     */
    public void reload() {
        clearPods();
        reloadPending = loading;
        refresh();
    }

    /**
     * Applies each new view-model value once. The stale-reload check comes before anything is
     * appended, and loading is cleared last so no new fetch can start while a result is being
     * applied.
     */
    private Observer<LiveDataModel<Pair<Pod[],Boolean>>> podsObserver = new Observer<LiveDataModel<Pair<Pod[],Boolean>>>() {
        @Override
        public void onChanged(LiveDataModel<Pair<Pod[],Boolean>> model) {
            if(model == lastModel) {
                return;
            }
            lastModel = model;
            if(reloadPending) {
                reloadPending = false;
                loading = false;
                refresh();
                return;
            }
            // When the activity takes the model as a service-unavailable case, nothing else
            // happens here.
            if (requireActivity() instanceof BaseAppCompatActivity && ((BaseAppCompatActivity) requireActivity()).handleServiceUnavailableModel(model)) {
                return;
            }

            // A model with neither a value nor an error leaves the list unchanged but still ends
            // the load.
            if(model != null && model.error == null) {
                if(model.value != null) {
                    onPodsLoaded(model.value);
                }
            }
            else {
                onLoadFailed(model.error);
            }
            if(swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            loading = false;
        }
    };

    /**
     * Starts the next page when scrolling down brings the last item into view.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls never trigger paging.
            if(dy < 0) {
                return;
            }
            if(loading) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager != null) {
                if(layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();

                    // True only when the last position is visible: with 20 items, position 19 is
                    // greater than 18, but position 18 is not.
                    if (lastVisibleItem > totalItemCount - 2) {
                        loadNextPage();
                    }
                }
            }
        }
    };

    /**
     * Returns the last real pod. If the tail is the spinner and another item precedes it, that
     * item is returned; a lone spinner is returned as it is; an empty or null list gives null.
     */
    private Pod lastPod(List<Pod> pods) {
        if(pods != null && pods.size() > 0) {
            Pod pod = pods.get(pods.size() - 1);
            if(pod.isSpinner() && PodsFragment.this.pods.size() > 1) {
                pod = PodsFragment.this.pods.get(PodsFragment.this.pods.size() - 2);
            }
            return pod;
        }
        return null;
    }
 }
