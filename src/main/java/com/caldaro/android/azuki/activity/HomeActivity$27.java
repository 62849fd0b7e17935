/*
 * Deferred re-entry into HomeActivity.openUserProfile, queued through runWhenUserReady while the
 * user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$27 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$27(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openUserProfile();
    }
}
