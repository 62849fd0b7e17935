/*
 * Error handler for the featured tag fetch in loadTags. It ignores the throwable and only calls
 * crossFadeViews with false, so the screen leaves any loading state started there.
 */
package com.caldaro.android.Azuki.Activity;

import rx.functions.Action1;

class SearchActivity$10
implements Action1<Throwable> {
    final SearchActivity activity;

    SearchActivity$10(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void call(Throwable throwable) {
        this.onTagsLoadFailed(throwable);
    }

    public void onTagsLoadFailed(Throwable throwable) {
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
    }
}
