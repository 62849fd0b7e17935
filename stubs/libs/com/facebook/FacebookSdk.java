// Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login). The served SDK
// refuses to start without the app's Facebook app id, which this app doesn't ship and no one may
// make up: sign-in with Facebook answers cancelled, unless a test's own call gives the token it hands
// back (LoginManager.answerForTest); no profile is known.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {}

    public static synchronized void sdkInitialize(Context context) {
        // Only stores the context here; the SDK also loads its app settings.
        applicationContext = context.getApplicationContext();
    }
}
