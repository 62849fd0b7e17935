/*
 * Observer for the event searches that fetchResults starts. Each emission carries one page of
 * events plus a metadata map. On success it appends the events to the activity's searchResults,
 * followed by the tags listed under the metadata key "tag" as a single Tag array element. It then
 * passes the new index range to updateResults. Both onNext and onError call crossFadeViews with
 * false and clear the activity's loading flag, which fetchResults checks before it starts another
 * request.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;
import android.widget.Toast;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Util.Keyboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;

class SearchActivity$3
implements Observer<Pair<List<Event>, Map<String, Object>>> {
    final SearchActivity activity;

    SearchActivity$3(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Chooses between two message resources, depending on whether the failure is a
        // NetworkErrorException.
        int n = throwable instanceof NetworkErrorException ? 2131165483 : 2131165503;
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
        Toast.makeText(this.activity, n, 0).show();
        // Clearing the flag lets the next fetchResults call go ahead; while it stays true,
        // fetchResults does nothing.
        this.activity.loading = false;
    }

    @Override
    public void onNext(Pair<List<Event>, Map<String, Object>> pair) {
        List<Event> list = pair.first;
        Map<String, Object> meta = pair.second;
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
        // This block locks the observer object; only the tag append below takes the activity's
        // monitor, which the activity's own synchronized blocks use.
        synchronized (this) {
            Keyboard.hideKeyboard(this.activity);
            if (this.activity.searchResults == null) {
                // Reserves one extra slot for the Tag array that is appended when metadata is
                // present.
                int extra = meta != null && meta.size() > 0 ? 1 : 0;
                this.activity.searchResults = new ArrayList<>(extra + list.size());
            }
            // The size before appending is the start of the new range. For example, with 10
            // results held and a page of 10 events plus tags, updateResults receives 10 and 21.
            int n = this.activity.searchResults.size();
            for (Event event : list) {
                this.activity.searchResults.add(event);
            }
            if (meta != null && meta.size() > 0) {
                try {
                    // A missing "tag" entry, a value of another shape or an id that is not a
                    // number throws here and is caught below. The events appended above are still
                    // shown.
                    List tagsData = (List) meta.get("tag");
                    if (tagsData.size() > 0) {
                        ArrayList<Tag> arrayList = new ArrayList<>(tagsData.size());
                        for (Map map : (List<Map>) tagsData) {
                            Tag tag = new Tag();
                            tag.setId(Integer.parseInt((String) map.get("id")));
                            tag.setTag((String) map.get("tag"));
                            arrayList.add(tag);
                        }
                        synchronized (this.activity) {
                            // The tags are added as one Tag[] element after the page's events;
                            // onSaveInstanceState writes such elements with putParcelableArray.
                            this.activity.searchResults.add(arrayList.toArray(new Tag[0]));
                        }
                    }
                }
                catch (Exception ex) {
                    f.a.a_2.c(ex, ex.getMessage());
                }
            }
            int n2 = this.activity.searchResults.size();
            this.activity.updateResults(n, n2);
        }
        this.activity.loading = false;
    }
}
