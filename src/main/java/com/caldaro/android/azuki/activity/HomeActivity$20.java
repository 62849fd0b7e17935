/*
 * Error handler paired with HomeActivity$19 in loadInbox. Whatever the failure, it always ends by
 * hiding the progress overlay.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import rx.functions.Action1;

class HomeActivity$20 implements Action1
{
    final HomeActivity activity;

    HomeActivity$20(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        this.onMessagesLoadError((Throwable)o);
    }

    public void onMessagesLoadError(final Throwable t) {
        // Only a NetworkErrorException gets a toast. Other Throwables end quietly, with only the
        // progress hidden.
        if (t instanceof NetworkErrorException) {
            Toast.makeText(this.activity, 2131165484, 1).show();
        }
        this.activity.hideProgress();
    }
}
