/*
 * Error handler paired with HomeActivity$21 in openEvent. It always hides the progress overlay,
 * whatever the failure.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class HomeActivity$22 implements Action1
{
    final HomeActivity activity;
    final HomeActivity activity1;

    HomeActivity$22(final HomeActivity activity, final HomeActivity activity2)
    {
        this.activity = activity;
        this.activity1 = activity2;
    }

    @Override
    public void call(final Object o) {
        this.onEventLoadError((Throwable)o);
    }

    public void onEventLoadError(final Throwable t) {
        // The toast uses activity1 and hideProgress uses activity. openEvent passes the same
        // instance for both, so they refer to one screen.
        if (t instanceof NetworkErrorException) {
            Toast.makeText(this.activity1, 2131165484, 1).show();
        }
        this.activity.hideProgress();
    }
}
