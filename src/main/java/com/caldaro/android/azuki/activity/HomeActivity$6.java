/*
 * Deferred re-entry into HomeActivity.showHostedEventsCheck, queued through runWhenUserReady while
 * the user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$6 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$6(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showHostedEventsCheck();
    }
}
