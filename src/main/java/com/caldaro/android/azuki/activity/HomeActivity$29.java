/*
 * Deferred re-entry into HomeActivity.openCreatePod, queued through runWhenUserReady while the
 * user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$29 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$29(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openCreatePod();
    }
}
