/*
 * Deferred re-entry into HomeActivity.showRecommendedEventsCheck, queued through runWhenUserReady
 * while the user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$2 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$2(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showRecommendedEventsCheck();
    }
}
