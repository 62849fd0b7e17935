/*
 * Deferred re-entry into HomeActivity.showOffersCheck, queued through runWhenUserReady while the
 * user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$15 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$15(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showOffersCheck();
    }
}
