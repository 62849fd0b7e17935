// Stand-in for the retired Twitter Kit sign-in client (com.twitter.sdk.android:twitter-core, not
// served here). No Twitter sign-in service is reachable: authorize answers failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // The activity is never used; the real client opens the Twitter app or a web sign-in.
        new Handler(Looper.getMainLooper()).post(() ->
                callback.failure(new TwitterException("Twitter sign-in is not available in this build")));
    }

    /** No sign-in activity is ever started, so no result is meant for this client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
