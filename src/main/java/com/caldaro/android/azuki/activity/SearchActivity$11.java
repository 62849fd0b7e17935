/*
 * Deferred step handed to loadTags by showTagFragment. Once tags exist, it calls showTagFragment
 * again with the caller's original refresh flag.
 */
package com.caldaro.android.Azuki.Activity;

class SearchActivity$11
implements Runnable {
    final boolean refreshTagList;
    final SearchActivity activity;

    SearchActivity$11(SearchActivity searchActivity, boolean bl) {
        this.activity = searchActivity;
        this.refreshTagList = bl;
    }

    @Override
    public void run() {
        this.activity.showTagFragment(this.refreshTagList);
    }
}
