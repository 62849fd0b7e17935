/*
 * Looks up the time zone for a map coordinate through the Time Zone endpoint on a background
 * thread and reports a Timezone model, or a failure, to a listener on the main thread.
 * doInBackground runs fetchTimezone, which builds the request from TimezoneApi's base URI plus the
 * location, executes it synchronously and keeps the Call so onCancelled can abort it.
 * onPostExecute routes the result through deliverTimezone, which chooses success or failure by
 * whether the result is null.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.model.LatLng;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.Timezone;
import com.caldaro.android.Azuki.CaldaroApi;

import timber.log.Timber;

public class TimezoneApi$GetTimezoneTask extends AsyncTask {

    public TimezoneApi$GetTimezoneTask(LatLng location, TimezoneApi$OnGotTimezoneListener listener) {
        super();
        this.listener = listener;
        this.location = location;
        this.client = CaldaroApi.getHttpClient();
    }


    @Override
    protected Object doInBackground(Object... params) {
        return this.fetchTimezone();
    }

    @Override
    protected void onPostExecute(Object params) {
        this.deliverTimezone((Timezone) params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (this.call != null) {
            this.call.cancel();
        }
    }


    protected Timezone fetchTimezone(Void... params) {
        Request.Builder requestBuilder = CaldaroApi.buildHeaders();
        Uri.Builder apiUriBuilder = TimezoneApi.buildApiUri();
        // Locale.US keeps the decimal point a dot whatever the device locale. %f gives six
        // decimals, so (48.8566, 2.3522) is sent as "48.856600,2.352200".
        apiUriBuilder.appendQueryParameter("location", String.format(Locale.US, "%f,%f", this.location.latitude, this.location.longitude));
        Request request = requestBuilder.url(apiUriBuilder.toString()).get().build();
        // Kept so onCancelled can call cancel() on it. It is cleared after delivery.
        this.call = this.client.newCall(request);

        try {
            String bodyString = this.call.execute().body().string();
            JsonNode response = Model.getObjectMapper().readTree(bodyString);

            if (response != null) {
                JsonNode status = response.get("status");
                if (status != null && status.textValue().equalsIgnoreCase("OK")) {
                    // The three fields are read without null checks; if any is absent, the
                    // resulting exception is caught below and the lookup reports failure.
                    Timezone timezone = new Timezone();
                    timezone.setName(response.get("timeZoneId").textValue());
                    timezone.setLabel(response.get("timeZoneName").textValue());
                    // rawOffset is the zone's offset from UTC in seconds and is stored without
                    // conversion, for example 3600 for one hour ahead.
                    timezone.setUtcDiff(response.get("rawOffset").floatValue());
                    return timezone;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Failed to get timezone response: %s", e.getMessage());
        }
        return null;
    }

    /**
     * A null result, whether from a non-OK status or from an exception, goes to onTimezoneFailed.
     * Nothing is called when there is no listener.
     */
    protected void deliverTimezone(Timezone timezone) {
        super.onPostExecute(timezone);

        if (this.listener != null) {
            if (timezone == null) {
                this.listener.onTimezoneFailed();
            } else {
                this.listener.onTimezoneReceived(timezone);
            }
        }
        this.call = null;
    }

    private TimezoneApi$OnGotTimezoneListener listener;
    private LatLng location;
    private Call call;
    private OkHttpClient client;
}
