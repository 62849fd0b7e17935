// Stand-in for the retired App Indexing API (com.google.android.gms:play-services-appindexing, not
// served here): its client never connects, and start/end of a view are refused without a connection.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.UnavailableApi;

public final class AppIndex {
    private AppIndex() {}

    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableApi.create("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static final class AppIndexApi {
        private AppIndexApi() {}

        /**
         * Returns nothing in this stub and only checks the connection, where the real start and
         * end return a PendingResult<Status>.
         */
        public void start(GoogleApiClient client, Action action) {
            checkConnected(client);
        }

        public void end(GoogleApiClient client, Action action) {
            checkConnected(client);
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) throw new IllegalStateException("GoogleApiClient must be connected.");
    }
}
