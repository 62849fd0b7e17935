/*
 * Builds the base Time Zone request URL with the key, the device language and the current time.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import android.net.Uri;

import java.util.Date;
import java.util.Locale;

public class TimezoneApi {
    static Uri.Builder buildApiUri() {
        Uri.Builder builder = Uri.parse("https://maps.googleapis.com/maps/api/timezone/json").buildUpon();
        builder.appendQueryParameter("key", "YOUR_GOOGLE_API_KEY");
        builder.appendQueryParameter("language", Locale.getDefault().getLanguage());
        // The endpoint takes seconds since the epoch, so milliseconds are divided by 1000;
        // 1700000000123 ms becomes 1700000000.
        long now = (new Date()).getTime() / 1000;
        builder.appendQueryParameter("timestamp", String.valueOf(now));
        return builder;
    }
}
