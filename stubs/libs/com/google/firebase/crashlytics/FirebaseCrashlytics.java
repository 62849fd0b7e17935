// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served SDK
// throws on every getInstance() unless a Firebase project's app id and API key are configured,
// which this app doesn't ship and no one may make up: crash reporting writes the calls to the
// device log and sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "userId=" + identifier);
    }
}
