/*
 * Success handler for the tag fetch that onLocationSelected starts when the country changes. It
 * replaces the activity's tags and rebuilds the tags fragment from them. It then shows the tag
 * list with fade animations and hides the tag label, which matches onLocationSelected having
 * cleared currentTag.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Activity.Search.SearchTagsFragment_;
import com.caldaro.android.Azuki.Model.Tag;

import java.util.ArrayList;

import rx.functions.Action1;

class SearchActivity$15
implements Action1<Object> {
    final SearchActivity activity;

    SearchActivity$15(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void call(Object object) {
        this.onTagsLoaded((ArrayList<Tag>)((ArrayList)object));
    }

    public void onTagsLoaded(ArrayList<Tag> tags) {
        this.activity.tags = tags;
        this.activity.tagsFragment = SearchTagsFragment_.getSearchActivity().tags(this.activity.tags).build();
        this.activity.showTagFragment(true);
        this.activity.hideTagLabel();
    }
}
