/*
 * Error handler for the tag fetch in onLocationSelected. It does nothing, so the earlier tags and
 * tags fragment stay in place and no message appears.
 */
package com.caldaro.android.Azuki.Activity;

import rx.functions.Action1;

class SearchActivity$16
implements Action1<Throwable> {
    final SearchActivity activity;

    SearchActivity$16(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void call(Throwable throwable) {
        this.onTagsLoadFailed(throwable);
    }

    public void onTagsLoadFailed(Throwable tags) {
    }
}
