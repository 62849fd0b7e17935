/*
 * Holds a result code and Intent so HomeActivity.onInboxResult can be replayed through
 * runWhenUserReady once a user exists. run passes both back unchanged.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

class HomeActivity$18 implements Runnable
{
    final HomeActivity activity;
    final int resultCode;
    final Intent data;

    HomeActivity$18(final HomeActivity activity, final int resultCode, final Intent data)
    {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.onInboxResult(this.resultCode, this.data);
    }
}
