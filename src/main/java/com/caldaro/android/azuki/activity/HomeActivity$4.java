/*
 * Deferred re-entry into HomeActivity.showAttendingEventsCheck, queued through runWhenUserReady
 * while the user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$4 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$4(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showAttendingEventsCheck();
    }
}
