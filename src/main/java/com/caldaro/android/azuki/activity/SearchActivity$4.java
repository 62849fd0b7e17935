/*
 * Observer for the Pod searches that fetchResults starts when no date range is set and the list or
 * tag view is current. Each emission is a page of pods plus a metadata map. The pods, and any tags
 * under the metadata key "tag" as one Tag[] element, are appended to the activity's searchResults.
 * The appended index range then goes to updateResults. Success and failure both call
 * crossFadeViews with false and reset the loading flag, so fetchResults can start the next page.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;
import android.widget.Toast;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Util.Keyboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;

class SearchActivity$4
implements Observer<Pair<List<Pod>, Map<String, Object>>> {
    final SearchActivity activity;

    SearchActivity$4(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Picks one of two message resources according to whether the error is a
        // NetworkErrorException; the toast uses duration 0, the short length.
        int n = throwable instanceof NetworkErrorException ? 2131165483 : 2131165503;
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
        Toast.makeText(this.activity, n, 0).show();
        // Without this reset, every later fetchResults call would return at once.
        this.activity.loading = false;
    }

    @Override
    public void onNext(Pair<List<Pod>, Map<String, Object>> pair) {
        List<Pod> list = pair.first;
        Map<String, Object> meta = pair.second;
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
        // This block locks this observer, not the activity; only the tag append below synchronizes
        // on the activity.
        synchronized (this) {
            Keyboard.hideKeyboard(this.activity);
            if (this.activity.searchResults == null) {
                // One extra slot is reserved for the Tag[] element when metadata will add one.
                int extra = meta != null && meta.size() > 0 ? 1 : 0;
                this.activity.searchResults = new ArrayList<>(extra + list.size());
            }
            // Start of the range passed to updateResults. For example, an empty list plus 7 pods
            // and no tags gives updateResults(0, 7), which ends paging in list view.
            int n = this.activity.searchResults.size();
            for (Pod pod : list) {
                this.activity.searchResults.add(pod);
            }
            if (meta != null && meta.size() > 0) {
                try {
                    // A null "tag" entry, a value that is not a list or an unparsable id throws
                    // and is caught below, leaving only the pods added.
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
                            // All tags from this page go in as one array element after the pods.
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
