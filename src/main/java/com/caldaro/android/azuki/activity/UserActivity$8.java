/*
 * Error callback for the hosted-events request in UserActivity.openHostingEvents. A
 * NetworkErrorException shows a long toast, and every error ends the loading state.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class UserActivity$8 implements Action1 {
    final UserActivity activity;
    UserActivity$8(UserActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void call(Object obj) {
        onLoadFailed((Throwable)obj);
    }

    public void onLoadFailed(Throwable throwable)
    {
        if(throwable instanceof NetworkErrorException)
            Toast.makeText(activity, 2131165484, 1).show();
        activity.crossFadeViews(activity.scrollView, activity.progressBar, false);
    }
}
