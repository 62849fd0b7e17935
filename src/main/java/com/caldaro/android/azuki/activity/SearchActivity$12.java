/*
 * Click handler for the tag label. It drops the current tag, shows the tag list with fade
 * animations, then hides the label and restores the search hint.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

class SearchActivity$12
implements View.OnClickListener {
    final SearchActivity activity;

    SearchActivity$12(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.currentTag = null;
        this.activity.showTagFragment(true);
        this.activity.hideTagLabel();
    }
}
