// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (com.google.firebase:firebase-perf,
// not served here): runs the call and records nothing, as no performance service is reachable.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {}

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
