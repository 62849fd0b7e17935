/*
 * Deferred re-entry into HomeActivity.showRecommendedPodsCheck, queued through runWhenUserReady
 * while the user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$3 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$3(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showRecommendedPodsCheck();
    }
}
