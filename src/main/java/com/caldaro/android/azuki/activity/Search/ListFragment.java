/*
 * Shows the search results held by the SearchActivity host in a RecyclerView and calls the host's
 * fetchResults as scrolling nears the end. setupRecyclerView takes the results list from the host,
 * wraps it in an ObjectsAndTagsAdapter and sets loaded. The host then reports changes through
 * onItemsInserted and onItemsChanged, and the second of these ignores calls until loaded is set.
 * When the host implements OnItemTouchListener it is kept in touchListener and handed to the
 * RecyclerView during setup.
 */
package com.caldaro.android.Azuki.Activity.Search;

import android.app.Activity;
import android.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.caldaro.android.Azuki.Activity.SearchActivity;
import com.caldaro.android.Azuki.ListAdapter.ObjectsAndTagsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.R;

import f.a.a_2;

import java.util.List;

public class ListFragment extends Fragment {
    /**
     * Set by setupRecyclerView once both host and view exist, even if no adapter could be built.
     */
    boolean loaded;

    protected RecyclerView recyclerView;

    protected List<Object> searchResults;
    LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Fetch more results once the list is scrolled near its end
            if (ListFragment.this.recyclerView != null) {
                // Only an exact match triggers the fetch; with 20 items that is when l is 18.
                int l = layoutManager.m();
                int itemCount = layoutManager.getItemCount() - 2;
                if (l == itemCount) {
                    SearchActivity activity = getSearchActivity();
                    if (activity != null) {
                        activity.fetchResults();
                    }
                }
            }
        }
    };

    /**
     * Returns null when detached; a host that is not a SearchActivity makes the cast throw
     * ClassCastException.
     */
    private SearchActivity getSearchActivity() {
        SearchActivity searchActivity = null;
        Activity activity = getActivity();
        if (activity != null) {
            searchActivity = (SearchActivity)activity;
        }

        return searchActivity;
    }

    /**
     * Does nothing until both the host and the view exist, so calling it early has no effect.
     */
    void setupRecyclerView() {
        SearchActivity activity = getSearchActivity();
        if (activity != null && recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
            }

            recyclerView.b(scrollListener);
            recyclerView.a(scrollListener);

            // The host is asked for results only when the list or adapter is missing; a null list
            // from the host leaves adapter null and nothing is attached.
            if (searchResults == null || adapter == null) {
                searchResults = activity.getSearchResults();

                if (searchResults != null) {
                    adapter = new ObjectsAndTagsAdapter(searchResults);
                }
            }

            // The adapter is set only on a RecyclerView that has none yet; a view that already has
            // one gets the adapter's c() call instead.
            if (adapter != null) {
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.c();
                }
            }

            if (touchListener != null) {
                recyclerView.b(touchListener);
                recyclerView.a(touchListener);
            }

            loaded = true;
        }
    }

    /**
     * Ignored before results are held or for a length of zero or less; 10 new items pass (0, 10)
     * to the adapter.
     */
    public void onItemsInserted(int length) {
        if (searchResults != null && length > 0) {
            if (adapter != null) {
                adapter.b(0, length);
            }

            if (recyclerView != null) {
                recyclerView.b(scrollListener);
                recyclerView.a(scrollListener);
            }
        }
    }

    /**
     * Does nothing before setupRecyclerView has set loaded.
     */
    public void onItemsChanged(final int positionStart, final int itemCount) {
        if (loaded) {
            // With no results held yet, they are fetched from the host and an adapter is built
            // only when the first item is an Event or a Pod; layoutId acts just as that test,
            // since only its being non-zero is used. A Pod with no upcoming events still gives a
            // non-zero ID, while a first item of any other type leaves 0, and then nothing is
            // attached although searchResults is now set.
            if (searchResults == null) {
                SearchActivity activity = getSearchActivity();
                if (activity != null) {
                    searchResults = activity.getSearchResults();
                    int layoutId = 0;
                    if (searchResults != null && searchResults.size() > 0) {
                        Object result = searchResults.get(0);

                        if (result instanceof Event) {
                            layoutId = R.layout.fragment_search_event_item;
                        } else if (result instanceof Pod) {
                            Event events[] = ((Pod) result).getUpcomingEvents();

                            if (events != null && events.length > 0) {
                                layoutId = R.layout.fragment_search_pod_item;
                            } else {
                                layoutId = R.layout.fragment_search_pod_list_item;
                            }
                        }
                    }

                    if (layoutId != 0) {
                        adapter = new ObjectsAndTagsAdapter(searchResults);

                        if (recyclerView != null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
            } else {
                // positionStart and itemCount go to the adapter unchanged, for example (5, 3) for
                // the three items starting at 5.
                if (adapter != null && recyclerView != null) {
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.a(positionStart, itemCount);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no view.
     */
    public void removeScrollListener() {
        if (recyclerView != null) {
            recyclerView.b(scrollListener);
        }
    }

    /**
     * Stays null when the host is not an OnItemTouchListener; setupRecyclerView then skips it.
     */
    private RecyclerView.OnItemTouchListener touchListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A failed cast is passed with a message to a_2.c and attachment goes on without a touch
        // listener.
        try {
            touchListener = (RecyclerView.OnItemTouchListener)activity;
        } catch (ClassCastException e) {
            a_2.c(e,"ListFragment.onAttach failed: activity doesn't implement OnItemTouchListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        touchListener = null;
    }
}
