/*
 * Error handler for the event fetch in openEventActivity. It always calls crossFadeViews with
 * false to end the progress display; only a NetworkErrorException also shows a long toast from a
 * fixed message resource.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class SearchActivity$7
implements Action1<Throwable> {
    final SearchActivity activity;

    SearchActivity$7(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void call(Throwable throwable) {
        this.onEventLoadFailed(throwable);
    }

    public void onEventLoadFailed(Throwable throwable) {
        if (throwable instanceof NetworkErrorException) {
            Toast.makeText(this.activity, 2131165484, 1).show();
        }
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
    }
}
