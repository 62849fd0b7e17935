/*
 * Deferred drawer rebuild through HomeActivity.populateNavDrawer, which setupToolbar queues when
 * it starts with no user.
 */
package com.caldaro.android.Azuki.Activity;

class HomeActivity$25 implements Runnable
{
    final HomeActivity activity;

    HomeActivity$25(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.populateNavDrawer();
    }
}
