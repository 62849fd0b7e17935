/*
 * Queries the Places autocomplete endpoint for typed input and a types filter on a background
 * thread, turns the "predictions" array into LocationPrediction objects and delivers the list to a
 * listener on the main thread. fetchPredictions builds and runs the request synchronously and
 * stores the Call. onCancelled cancels that call if the task is cancelled mid-request, and
 * deliverPredictions clears it after the listener has been told.
 */
package com.caldaro.android.Azuki.GooglePlaceAPI;

import android.net.Uri;
import android.os.AsyncTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.CaldaroApi;

import timber.log.Timber;

import java.util.List;

public class LocationPrediction$GetPredictionsTask extends AsyncTask<Void, List<LocationPrediction>, List<LocationPrediction>> {

    public LocationPrediction$GetPredictionsTask(String input, String types, LocationPrediction$OnGotPredictionsListener listener) {
        super();
        this.input = input;
        this.types = types;
        this.listener = listener;
        this.client = CaldaroApi.getHttpClient();
    }


    @Override
    protected List<LocationPrediction> doInBackground(Void... params) {
        return this.fetchPredictions(params);
    }

    @Override
    protected void onPostExecute(List<LocationPrediction> params) {
        this.deliverPredictions(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (this.call != null) {
            this.call.cancel();
        }
    }


    /**
     * Returns null rather than an empty list when the status isn't "OK", the array is absent, or
     * anything throws. An OK reply whose "predictions" node is not an array also gives null
     * through fromJsonArray, and entries lacking id, place_id or description come back as null
     * elements.
     */
    protected List<LocationPrediction> fetchPredictions(Void... params) {
        Request.Builder requestBuilder = CaldaroApi.buildHeaders();
        Uri.Builder apiUriBuilder = LocationPrediction.buildApiUri("autocomplete");
        // Both values are appended as given and Uri.Builder percent-encodes them, so input such as
        // "new york" is sent as "new%20york".
        apiUriBuilder.appendQueryParameter("types", this.types);
        apiUriBuilder.appendQueryParameter("input", this.input);
        Request request = requestBuilder.url(apiUriBuilder.toString()).get().build();
        // Stored so onCancelled can cancel this exact call.
        this.call = this.client.newCall(request);

        try {

            String bodyString = this.call.execute().body().string();
            JsonNode response = Model.getObjectMapper().readTree(bodyString);

            if (response != null) {
                JsonNode status = response.get("status");

                if (status != null && status.textValue().equalsIgnoreCase("OK")) {
                    JsonNode predictionsNode = response.get("predictions");

                    if (predictionsNode != null) {
                        return LocationPrediction.fromJsonArray(predictionsNode);
                    }
                }
            }

        }
        catch (Exception e) {
            Timber.e(e, "Failed to get autocomplete response: ");
        }
        return null;
    }

    /**
     * The listener receives null on failure, so it must not assume a list.
     */
    protected void deliverPredictions(List<LocationPrediction> predictions) {
        super.onPostExecute(predictions);

        if (listener != null) {
            listener.onPredictionsReceived(predictions);
        }

        this.call = null;
    }

    private String input;
    private String types;
    private LocationPrediction$OnGotPredictionsListener listener;
    private Call call;
    private OkHttpClient client;
}
