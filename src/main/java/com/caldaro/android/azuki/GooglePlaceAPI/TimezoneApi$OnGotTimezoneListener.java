/*
 * Callback pair for the timezone task: one method receives the parsed zone, the other signals any
 * failure.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import com.caldaro.android.Azuki.Model.Timezone;

public interface TimezoneApi$OnGotTimezoneListener {
    public void onTimezoneReceived(Timezone timezone);

    public void onTimezoneFailed();
}
