/*
 * Deferred re-entry into HomeActivity.showMyGroupsCheck, which hands it to runWhenUserReady while
 * the user is null.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$10 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$10(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showMyGroupsCheck();
    }
}
