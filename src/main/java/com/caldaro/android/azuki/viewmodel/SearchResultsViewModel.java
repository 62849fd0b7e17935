/*
 * Keeps a paged list of search results and exposes it as one LiveData that get creates on first
 * use. search stores the filters, sets paging back to page 1 and requests that page from
 * SearchController. loadNextPage requests the current page with the stored filters. Every response
 * goes through resultsObserver, which appends to one shared list and advances the page counter,
 * and onCleared cancels the holder's requests.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import b.h.l.d_2;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.SearchController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;

import e.c.z.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultsViewModel extends ViewModel {
    SearchResultsLiveData searchResults;

    @Override
    protected void onCleared() {
        super.onCleared();
        // get creates the holder lazily, so it is still null if nothing called get before
        // clearing.
        if (null != searchResults) {
            searchResults.cancel();
        }
    }

    public void resetSearch() {
        ((SearchResultsLiveData)get()).reset();
    }

    /**
     * availableSeatsOnly is stored as the holder's extraFilter; the cast holds because get only
     * ever assigns a SearchResultsLiveData.
     */
    public void search(String keyword, String location, String date, Tag tag, String timeSortType, boolean availableSeatsOnly) {
        ((SearchResultsLiveData)get()).search(keyword, location, date, tag, timeSortType, availableSeatsOnly);
    }

    public LiveData<LiveDataModel<ArrayList<Object>>> get() {
        if (null == searchResults) {
            searchResults = new SearchResultsLiveData();
        }

        return searchResults;
    }

    public void loadNextPage() {
        ((SearchResultsLiveData)get()).loadNextPage();
    }

    class SearchResultsLiveData extends LiveData<LiveDataModel<ArrayList<Object>>> {
        /**
         * Page number sent with the next request; it starts at 0, reset makes it 1, and each
         * non-empty response adds one.
         */
        private int page;
        /**
         * Rows of mixed types: an optional Tag[] of applied filters first, then every page's
         * events in arrival order; it is created on the first response, and reset only clears it.
         */
        private ArrayList<Object> results;
        private String keyword;
        private String location;
        private String date;
        private Tag tag;
        private String sortOrder;
        private boolean extraFilter = false;

        /**
         * Resultsが更新されたときに実行される
         */
        c_2<d_2<Event[], Map<String, Object>>> resultsObserver = new c_2<d_2<Event[], Map<String, Object>>>() {
            @Override
            public void i(d_2<Event[], Map<String, Object>> response) throws Exception {
                Event[] data = response.a;
                Map<String, Object> extra = response.b_4;

                // Extra(Applied Filter Data)
                if (null != extra && page <= 1) {
                    // Applied filters are read only while page is at most 1, so the Tag[] row is
                    // added once, ahead of the events.
                    if (null == results) {
                        results = new ArrayList<>(1);
                    }

                    Object tagData = extra.get("tag");

                    if (null != tagData) {
                        // Each entry needs id, tag and type keys, and id and type are parsed from
                        // their string form, so a missing key or a non-numeric value throws inside
                        // this handler.
                        List<Map<String, Object>> tagList = (List<Map<String, Object>>) tagData;
                        if (tagList.size() > 0) {
                            Tag[] tags = new Tag[tagList.size()];

                            for (int i = 0; i < tagList.size(); i++) {
                                Map<String, Object> tagData1 = tagList.get(i);

                                Tag tag = new Tag();
                                tag.setId(Integer.parseInt(tagData1.get("id").toString()));
                                tag.setTag(tagData1.get("tag").toString());
                                tag.setType(Integer.parseInt(tagData1.get("type").toString()));

                                tags[i] = tag;
                            }


                            results.add(tags);
                        }
                    }
                }

                // Example: page 1 with 20 events and two applied tags gives 21 rows and page
                // becomes 2; a second page of 20 events makes 41 rows and page 3.
                if (null != data) {
                    if (null == results) {
                        results = new ArrayList<>(data.length);
                    }

                    for (Event e : data) {
                        results.add(e);
                    }
                }

                LiveDataModel<ArrayList<Object>> model = new LiveDataModel<>(results);

                // A null or empty page leaves the counter unchanged, so the next loadNextPage asks
                // for the same page again, and loading is set on the model instead.
                if (null == data || 0 == data.length) {
                    model.loading = true;
                } else {
                    page++;
                }

                SearchResultsLiveData.this.k(model);
            }
        };

        private e.c.w.a_2 disposables = new e.c.w.a_2();

        void cancel() {
            if (null != disposables) {
                disposables.dispose();
                disposables.d();
            }
        }

        /**
         * location and extraFilter keep their values, and sortOrder becomes an empty string rather
         * than null.
         */
        void reset() {
            if (null != results) {
                results.clear();
            }
            keyword = null;
            date = null;
            tag = null;
            page = 1;
            sortOrder = "";

            m(null);
        }

        /**
         * Order: cancel first, then a new container replaces the old one before any request is
         * registered, then reset sets page to 1, so the request below always asks for page 1 with
         * the new filters.
         */
        SearchResultsLiveData search(String keyword, String location, String date, Tag tag, String sortOrder, boolean extraFilter) {
            cancel();
            disposables = new e.c.w.a_2();
            reset();

            this.keyword = keyword;
            this.location = location;
            this.date = date;
            this.tag = tag;
            this.sortOrder = sortOrder;
            this.extraFilter = extraFilter;


            disposables.b(SearchController.search(page, keyword, location, tag, date, sortOrder, extraFilter, Cache.Hint.IF_THERE)
                    .P(e.c.c0.a_2.b())
                    .K(resultsObserver, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            SearchResultsLiveData.this.k(new LiveDataModel<>(throwable));
                        }
                    }));

            return this;
        }

        /**
         * No cancel or reset happens here; the filters come from the last search, and the page is
         * wherever resultsObserver last left it.
         */
        SearchResultsLiveData loadNextPage() {
            disposables.b(SearchController.search(page, keyword, location, tag, date, sortOrder, extraFilter, Cache.Hint.IF_THERE)
                    .P(e.c.c0.a_2.b())
                    .K(resultsObserver, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            SearchResultsLiveData.this.k(new LiveDataModel<>(throwable));
                        }
                    }));

            return this;
        }


    }
}
