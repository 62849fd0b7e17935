// Stand-in for the Google Places SDK (com.google.android.libraries.places:places). The served
// versions need Compose pieces that no registry here serves and a newer Kotlin, and the real service
// is out of reach: this client answers autocomplete and place details from its own seed places
// (SeedPlaces), matching the query text. The key is kept, never checked and never sent anywhere.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SeedPlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String key) {
        if (context == null) throw new NullPointerException("context");
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new SeedPlacesClient();
    }
}
