/*
 * Error callback for the pods request in UserActivity.openPods. A NetworkErrorException shows a
 * toast of duration 1, which is Toast.LENGTH_LONG. Every error then makes the crossFadeViews call
 * with false that also ends each success path.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class UserActivity$10
    implements Action1
{
    final UserActivity activity;

    UserActivity$10(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object x0) {
        onLoadFailed((Throwable) x0);
    }

    public void onLoadFailed(Throwable t) {
        if (t instanceof NetworkErrorException) {
            Toast.makeText(activity, 2131165484, 1).show();
        }
        activity.crossFadeViews(activity.scrollView, activity.progressBar, false);
    }
}
