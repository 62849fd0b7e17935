/*
 * Fetches Google Places autocomplete suggestions for typed text and exposes them as LiveData.
 * search gets the one lazily created PredictionLiveData through get and calls fetchPredictions.
 * fetchPredictions runs a blocking HTTP GET on an RxJava io thread, parses the JSON with Jackson,
 * and posts either a list of place_id/description maps or the error, each wrapped in a
 * LiveDataModel. buildPlacesUrl builds the shared base URL with key and language parameters, and
 * the autocomplete call adds its own parameters to it. Because every search reuses the same
 * LiveData, observers see the results of successive queries on one stream.
 */
package com.caldaro.android.Azuki.viewmodel;

import timber.log.Timber;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocationPredictionViewModel extends ViewModel {
    private static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    /**
     * Holds the subscription of the request in flight, so a new query can drop the previous one
     * before it starts its own.
     */
    class PredictionLiveData extends LiveData<LiveDataModel<List<Map<String, String>>>> {
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Queries the Places autocomplete endpoint for input and publishes the list of matches.
         * Each call cancels earlier calls before adding its subscription to disposables.
         */
        public PredictionLiveData fetchPredictions(final String input) {
            // Clearing first stops a slow response to an older input from posting its list after
            // the newer one. clear disposes the old subscriptions but leaves the container usable
            // for the add below.
            disposables.clear();
            disposables.add(Flowable.create(new FlowableOnSubscribe<List<Map<String, String>>>() {
                @Override
                public void subscribe(FlowableEmitter<List<Map<String, String>>> emitter) throws Exception {
                    Request.Builder requestBuilder = CaldaroApi2.newRequestBuilder();
                    Uri.Builder uriBuilder = buildPlacesUrl("autocomplete");
                    // Uri.Builder percent-encodes input, so spaces or an ampersand in the user's
                    // text stay inside the parameter value.
                    uriBuilder.appendQueryParameter("types", "(regions)");
                    uriBuilder.appendQueryParameter("input", input);
                    requestBuilder.url(uriBuilder.toString());
                    requestBuilder.get();
                    Request request = requestBuilder.build();
                    Call call = CaldaroApi2.getHttpClient().newCall(request);
                    try {
                        // execute blocks this io thread until the response arrives, and the whole
                        // body is read into a string before Jackson parses it.
                        String s = FirebasePerfOkHttpClient.execute(call).body().string();
                        JsonNode root = Model.getObjectMapper().readTree(s);
                        if (root != null) {
                            JsonNode statusTxt = root.get("status");
                            if (statusTxt != null) {
                                // Only an OK status leads to onNext. Another status, or a missing
                                // status or predictions field, ends subscribe without onNext,
                                // onComplete or onError, so nothing is posted.
                                if (statusTxt.textValue().equalsIgnoreCase("OK")) {
                                    JsonNode predictions = root.get("predictions");
                                    if (predictions != null) {
                                        if (predictions.isArray()) {
                                            // The list is sized to the array, so for example 5
                                            // predictions give 5 maps in response order.
                                            ArrayList<Map<String, String>> locationList = new ArrayList<>(predictions.size());
                                            Iterator<JsonNode> iterator = predictions.iterator();
                                            while (iterator.hasNext()) {
                                                JsonNode predictionNode = iterator.next();
                                                JsonNode placeIdNode = predictionNode.get("place_id");
                                                JsonNode descriptionNode = predictionNode.get("description");
                                                // Each map holds two keys, place_id and description,
                                                // read as text from the prediction node.
                                                Map<String, String> location = new HashMap<>(3);
                                                location.put("place_id", placeIdNode.textValue());
                                                location.put("description", descriptionNode.textValue());
                                                locationList.add(location);
                                            }
                                            emitter.onNext(locationList);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onError(new RuntimeException("No array in the response to autocomplete?"));

                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, "Failed to get autocomplete response: ");
                        // A cancelled emitter means a newer fetch has already cleared this
                        // subscription, so the error is only logged and not delivered.
                        if (!emitter.isCancelled()) {
                            emitter.onError(ex);
                        }
                    }
                }
            }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<Map<String, String>>>() {
                        @Override
                        public void accept(List<Map<String, String>> locations) throws Exception {
                            // postValue is needed because values arrive on an io thread. The list
                            // and the error (below) are both wrapped in LiveDataModel so observers
                            // read one stream.
                            postValue(new LiveDataModel<>(locations));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            postValue(new LiveDataModel<List<Map<String, String>>>(throwable));
                        }
                    }));
            return this;
        }
    }
    /**
     * Returns a builder for the Places path named by pathName, for example autocomplete, that
     * already carries the API key and the app's preferred language, so callers only append their
     * own parameters.
     */
    static Uri.Builder buildPlacesUrl(String pathName) {
        String baseUrl = "https://maps.googleapis.com/maps/api/place/" + pathName + "/json";
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        uriBuilder.appendQueryParameter("key", GOOGLE_API_KEY);
        uriBuilder.appendQueryParameter("language", CaldaroApplication.getPreferredLanguage());
        return uriBuilder;
    }

    /**
     * Created on first use by get and then reused by every search.
     */
    private PredictionLiveData predictionData;

    public LocationPredictionViewModel() {
    }

    public LiveData<LiveDataModel<List<Map<String, String>>>> search(String keyword) {
        // get only ever creates PredictionLiveData, so the cast holds, and callers that observe
        // the returned object also receive later searches.
        PredictionLiveData predictionData = (PredictionLiveData)get();
        predictionData.fetchPredictions(keyword);
        return predictionData;
    }

    public LiveData<LiveDataModel<List<Map<String, String>>>> get() {
        if (predictionData == null) {
            predictionData = new PredictionLiveData();
        }
        return predictionData;
    }
}
