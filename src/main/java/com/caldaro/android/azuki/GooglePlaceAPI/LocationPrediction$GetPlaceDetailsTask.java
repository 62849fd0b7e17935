/*
 * Fetches the details of one place prediction from the Places details endpoint on a background
 * thread and hands the parsed "result" object to a listener on the main thread. doInBackground
 * runs fetchDetails, which builds the URL from the shared Places base URI plus the prediction's
 * place id, runs the HTTP call synchronously and keeps it in a field. onPostExecute passes the
 * node to deliverResult. onCancelled cancels the stored call, so cancelling the task also aborts a
 * request that is still in flight.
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

public class LocationPrediction$GetPlaceDetailsTask extends AsyncTask {

    public LocationPrediction$GetPlaceDetailsTask(LocationPrediction pred, LocationPrediction$OnGotLocationListener listener) {
        super();
        this.prediction = pred;
        this.listener = listener;
        this.client = CaldaroApi.getHttpClient();
    }


    @Override
    protected Object doInBackground(Object... params) {
        return this.fetchDetails();
    }

    @Override
    protected void onPostExecute(Object params) {
        this.deliverResult((JsonNode) params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (this.call != null) {
            this.call.cancel();
        }
    }


    /**
     * Returns the "result" node only when the body parses and its "status" text equals "OK",
     * ignoring case. Any other status, a missing "result" node, or any exception thrown on the way
     * (network or parse) is logged and gives null.
     */
    protected JsonNode fetchDetails(Void... params) {
        Request.Builder requestBuilder = CaldaroApi.buildHeaders();
        Uri.Builder apiUriBuilder = LocationPrediction.buildApiUri("details");
        apiUriBuilder.appendQueryParameter("placeid", this.prediction.getPlaceId());
        Request request = requestBuilder.url(apiUriBuilder.toString()).get().build();
        // Kept in a field so onCancelled can call cancel() on the same object. It is cleared again once
        // the result is delivered.
        this.call = this.client.newCall(request);

        try {

            String bodyString = this.call.execute().body().string();
            JsonNode response = Model.getObjectMapper().readTree(bodyString);

            if ( response != null ) {
                JsonNode status = response.get("status");

                if (status != null && status.textValue().equalsIgnoreCase("OK")) {
                    JsonNode placeDetailsNode = response.get("result");

                    if ( placeDetailsNode != null ) {
                        return placeDetailsNode;
                    }
                }
            }

        } catch (Exception e) {
            Timber.e(e, "Failed to get place details response: ");
        }
        return null;
    }

    /**
     * Runs on the main thread after fetchDetails, and the listener gets null on failure as well as
     * a node on success, so it has to check for null.
     */
    protected void deliverResult(JsonNode details) {
        super.onPostExecute(details);

        if (this.listener != null) {
            this.listener.onLocationReceived(details);
        }

        this.call = null;
    }

    private LocationPrediction prediction;
    private LocationPrediction$OnGotLocationListener listener;
    private Call call;
    private OkHttpClient client;
}
