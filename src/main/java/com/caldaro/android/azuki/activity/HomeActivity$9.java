/*
 * Error handler paired with HomeActivity$8 in loadHostedEvents. It always ends by hiding the
 * progress overlay.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class HomeActivity$9 implements Action1
{
    final HomeActivity activity;

    HomeActivity$9(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        this.onHostedEventsError((Throwable)o);
    }

    public void onHostedEventsError(final Throwable t) {
        // Only a NetworkErrorException shows a toast. Other failures just clear the progress.
        if (t instanceof NetworkErrorException) {
            Toast.makeText(this.activity, 2131165484, 1).show();
        }
        this.activity.hideProgress();
    }
}
