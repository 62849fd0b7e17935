/*
 * Holds a result code and Intent so HomeActivity.onUserProfileResult can be replayed through
 * runWhenUserReady once a user is known. run passes both back unchanged.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

class HomeActivity$28 implements Runnable
{
    final HomeActivity activity;
    final int resultCode;
    final Intent data;

    HomeActivity$28(final HomeActivity activity, final int resultCode, final Intent data)
    {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.onUserProfileResult(this.resultCode, this.data);
    }
}
