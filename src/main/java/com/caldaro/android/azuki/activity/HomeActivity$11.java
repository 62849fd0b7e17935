/*
 * Holds a result code and Intent so HomeActivity.onMyGroupsResult can be replayed through
 * runWhenUserReady when no user is known yet. run passes both back unchanged.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

class HomeActivity$11 implements Runnable
{
    final HomeActivity activity;
    final int resultCode;
    final Intent data;

    HomeActivity$11(final HomeActivity activity, final int resultCode, final Intent data)
    {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.onMyGroupsResult(this.resultCode, this.data);
    }
}
