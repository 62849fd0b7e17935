/*
 * Error handler for the pod fetch in openPodActivity. It shows a long toast from a fixed message
 * resource only for a NetworkErrorException. It always calls crossFadeViews with false to end the
 * loading state.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class SearchActivity$9
implements Action1<Throwable> {
    final SearchActivity parent;
    final SearchActivity activity;

    SearchActivity$9(SearchActivity searchActivity, SearchActivity searchActivity2) {
        this.activity = searchActivity;
        this.parent = searchActivity2;
    }

    @Override
    public void call(Throwable throwable) {
        this.onPodLoadFailed(throwable);
    }

    public void onPodLoadFailed(Throwable throwable) {
        if (throwable instanceof NetworkErrorException) {
            // parent and activity are the same instance; either would serve as the toast context.
            Toast.makeText(this.parent, 2131165484, 1).show();
        }
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
    }
}
