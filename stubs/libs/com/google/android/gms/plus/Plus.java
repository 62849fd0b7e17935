// Stand-in for the retired Google+ API (com.google.android.gms:play-services-plus, not served here).
// The service no longer exists: its client never connects, and without a connection no account
// name or profile is known.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.UnavailableApi;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    private Plus() {}

    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableApi.create("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account();

    public static final People PeopleApi = new People();

    public static final class Account {
        private Account() {}

        public String getAccountName(GoogleApiClient client) {
            checkConnected(client);
            // Even past the connection check this stub gives null, where the real call gives the
            // signed-in account's name.
            return null;
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            checkConnected(client);
        }
    }

    public static final class People {
        private People() {}

        public Person getCurrentPerson(GoogleApiClient client) {
            checkConnected(client);
            return null;
        }
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) throw new IllegalStateException("GoogleApiClient must be connected.");
    }
}
