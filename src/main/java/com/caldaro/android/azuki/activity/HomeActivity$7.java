/*
 * Holds a result code and Intent so HomeActivity.onHostedEventsResult can be replayed through
 * runWhenUserReady once a user is known. run passes both back unchanged.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

class HomeActivity$7 implements Runnable
{
    final HomeActivity activity;
    final int resultCode;
    final Intent data;

    HomeActivity$7(final HomeActivity activity, final int resultCode, final Intent data)
    {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.onHostedEventsResult(this.resultCode, this.data);
    }
}
