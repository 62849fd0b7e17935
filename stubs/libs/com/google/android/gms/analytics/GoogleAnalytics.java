// Stand-in for the retired Google Analytics SDK (com.google.android.gms:play-services-analytics;
// the registry serves 17.0.0 but not its -impl parts, which hold these classes). Analytics records
// the hits in the device log and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
