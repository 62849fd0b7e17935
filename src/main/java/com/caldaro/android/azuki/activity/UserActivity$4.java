/*
 * Runnable given to runWhenUserReady by UserActivity.refreshUi, so that refreshUi can run again
 * later.
 */
package com.caldaro.android.Azuki.Activity;

class UserActivity$4
    implements Runnable
{
    final UserActivity activity;

    UserActivity$4(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshUi();
    }
}
