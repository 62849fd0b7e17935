/*
 * Run by loadTags from onFocusChange once tags exist; it shows the tag list without fade
 * animations.
 */
package com.caldaro.android.Azuki.Activity;

class SearchActivity$17
implements Runnable {
    final SearchActivity activity;

    SearchActivity$17(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void run() {
        this.activity.showTagFragment(true);
    }
}
