/*
 * Receives the featured tag list loaded by loadTags and stores it on the activity. It builds a
 * fresh tags fragment from that list, runs the optional follow-up callback, and then calls
 * crossFadeViews with false to end the loading state that loadTags may have started.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Activity.Search.SearchTagsFragment_;
import com.caldaro.android.Azuki.Model.Tag;

import java.util.ArrayList;

import rx.functions.Action1;

class SearchActivity$1
implements Action1<Object> {
    final Runnable onTagListLoaded;
    final SearchActivity activity;

    SearchActivity$1(SearchActivity searchActivity, Runnable runnable) {
        this.activity = searchActivity;
        this.onTagListLoaded = runnable;
    }

    @Override
    public void call(Object object) {
        this.onTagsLoaded((ArrayList<Tag>)((ArrayList)object));
    }

    public void onTagsLoaded(ArrayList<Tag> tags) {
        this.activity.tags = tags;
        // The fragment is built only after tags is assigned, because it is given the activity's
        // list. The callback runs after that, so a showTagFragment retry finds tagsFragment set
        // and does not start another fetch.
        this.activity.tagsFragment = SearchTagsFragment_.getSearchActivity().tags(this.activity.tags).build();
        if (this.onTagListLoaded != null) {
            this.onTagListLoaded.run();
        }
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
    }
}
