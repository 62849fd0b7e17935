/*
 * Holds a result code and Intent so HomeActivity.onCreatePodResult can be replayed through
 * runWhenUserReady once a user is known. run passes both back unchanged.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

class HomeActivity$30 implements Runnable
{
    final HomeActivity activity;
    final int resultCode;
    final Intent data;

    HomeActivity$30(final HomeActivity activity, final int resultCode, final Intent data)
    {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.onCreatePodResult(this.resultCode, this.data);
    }
}
