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

import e.c.g_2;
import e.c.h_2;
import e.c.z.c_2;

import i.d0;
import i.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds one PredictionLiveData per ViewModel. Every search pushes its result through that same
 * instance, so observers attached once see all later searches.
 */
public class LocationPredictionViewModel extends ViewModel {
    private static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    class PredictionLiveData extends LiveData<LiveDataModel<List<Map<String, String>>>> {
        private e.c.w.a_2 disposables = new e.c.w.a_2();

        /**
         * Queries the Places autocomplete endpoint for input and publishes the list of matches.
         * Each call adds another subscription to disposables, and earlier calls are not cancelled.
         */
        public PredictionLiveData fetchPredictions(final String input) {
            disposables.b(e.c.f_2.e(new h_2<List<Map<String, String>>>() {
                @Override
                public void a(g_2<List<Map<String, String>>> emitter) throws Exception {
                    d0.a_2 requestBuilder = CaldaroApi2.createRequestBuilder();
                    Uri.Builder uriBuilder = buildPlacesUrl("autocomplete");
                    // "(regions)" limits predictions to regions, so each entry names an area
                    // rather than an address or a business.
                    uriBuilder.appendQueryParameter("types", "(regions)");
                    uriBuilder.appendQueryParameter("input", input);
                    requestBuilder.i(uriBuilder.toString());
                    requestBuilder.d();
                    d0 request = requestBuilder.b();
                    f_2 call = CaldaroApi2.getHttpClient().b(request);
                    try {
                        String s = FirebasePerfOkHttpClient.execute(call).a().string();
                        JsonNode root = Model.getObjectMapper().readTree(s);
                        // Only a response whose status is OK is turned into a list. Any other
                        // status produces no list.
                        if (root != null) {
                            JsonNode statusTxt = root.get("status");
                            if (statusTxt != null) {
                                if (statusTxt.textValue().equalsIgnoreCase("OK")) {
                                    JsonNode predictions = root.get("predictions");
                                    if (predictions != null) {
                                        if (predictions.isArray()) {
                                            // Presized to the prediction count, since every
                                            // prediction yields exactly one map.
                                            ArrayList<Map<String, String>> locationList = new ArrayList<>(predictions.size());
                                            Iterator<JsonNode> iterator = predictions.iterator();
                                            while (iterator.hasNext()) {
                                                JsonNode predictionNode = iterator.next();
                                                JsonNode placeIdNode = predictionNode.get("place_id");
                                                JsonNode descriptionNode = predictionNode.get("description");
                                                // Each map carries two keys, "place_id" and
                                                // "description", both taken as text from the
                                                // prediction.
                                                Map<String, String> location = new HashMap<>(3);
                                                location.put("place_id", placeIdNode.textValue());
                                                location.put("description", descriptionNode.textValue());
                                                locationList.add(location);
                                            }
                                            emitter.c(locationList);
                                            emitter.onComplete();
                                        } else {
                                            emitter.a(new RuntimeException("No array in the response to autocomplete?"));

                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, "Failed to get autocomplete response: ");
                    }
                }
            }, e.c.a_2.BUFFER)
            .P(e.c.c0.a_2.b())
                    .K(new c_2<List<Map<String, String>>>() {
                        @Override
                        public void i(List<Map<String, String>> locations) throws Exception {
                            k(new LiveDataModel<>(locations));
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            k(new LiveDataModel<List<Map<String, String>>>(throwable));
                        }
                    }));
            return this;
        }
    }
    /**
     * Builds the shared Places URL with the key and the preferred language already set, and
     * callers add their own parameters. For pathName "autocomplete" the path ends in
     * place/autocomplete/json.
     */
    static Uri.Builder buildPlacesUrl(String pathName) {
        String baseUrl = "https://maps.googleapis.com/maps/api/place/" + pathName + "/json";
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        uriBuilder.appendQueryParameter("key", GOOGLE_API_KEY);
        uriBuilder.appendQueryParameter("language", CaldaroApplication.getPreferredLanguage());
        return uriBuilder;
    }

    private PredictionLiveData predictionData;

    public LocationPredictionViewModel() {
    }

    /**
     * Returns the same LiveData object every time, so the caller may observe it once and keep
     * calling search.
     */
    public LiveData<LiveDataModel<List<Map<String, String>>>> search(String keyword) {
        PredictionLiveData predictionData = (PredictionLiveData)get();
        predictionData.fetchPredictions(keyword);
        return predictionData;
    }

    /**
     * Creates the holder lazily. Only this method assigns predictionData, which is why search can
     * cast its result.
     */
    public LiveData<LiveDataModel<List<Map<String, String>>>> get() {
        if (predictionData == null) {
            predictionData = new PredictionLiveData();
        }
        return predictionData;
    }
}
