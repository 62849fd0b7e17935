// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). The served SDK
// throws on getInstance() unless a Firebase project's app id and API key are configured, which this
// app doesn't ship and no one may make up, and no push service is reachable: asking for a token
// fails with SERVICE_NOT_AVAILABLE. Messages reach the app through FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
