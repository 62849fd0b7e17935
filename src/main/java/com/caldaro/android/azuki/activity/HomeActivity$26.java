/*
 * Deferred re-entry into HomeActivity.refreshHome, queued through runWhenUserReady while the user
 * is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$26 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$26(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshHome();
    }
}
