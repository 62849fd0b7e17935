// Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login). The served SDK
// refuses to start without the app's Facebook app id, which this app doesn't ship and no one may
// make up: sign-in with Facebook answers onError, and no profile or token is ever known.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {}

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
