// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid; see
// ../messaging/FirebaseMessaging.java for why the served SDK can't run here): no push service is
// reachable, so there is no token yet.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The current token, or null while there is none. */
    public String getToken() {
        return null;
    }
}
