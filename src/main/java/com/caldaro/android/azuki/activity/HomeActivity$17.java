/*
 * Deferred re-entry into HomeActivity.showInboxCheck, queued through runWhenUserReady while the
 * user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$17 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$17(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showInboxCheck();
    }
}
