// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). The served SDK
// throws on getInstance() unless a Firebase project's app id and API key are configured, which this
// app doesn't ship and no one may make up, and no push service is reachable: the token is issued
// here, a random one generated on the first request and kept in this install's data (so deleting
// the app's data drops it). Messages reach the app through FirebaseMessagingService.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        try {
            SharedPreferences store = applicationContext()
                    .getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
            String token = store.getString("token", null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                store.edit().putString("token", token).commit();
            }
            return Tasks.forResult(token);
        } catch (Exception e) {
            // Any failure comes back as a failed task rather than a throw, including the case
            // where no application is running to give the preferences store.
            return Tasks.forException(e);
        }
    }

    /** The real library takes the context from the Firebase app; here, from the running application. */
    private static Context applicationContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
