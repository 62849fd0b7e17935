/*
 * Looks up a place by id through the Google Places details web service and turns the JSON reply
 * into a CaldaroLocation. loadPlace reuses one LiveData created on first use and starts a blocking
 * request on the io scheduler. The parsed location, or the error, is posted to that LiveData
 * wrapped in LiveDataModel. buildPlaceUri adds the key and the application's preferred language to
 * every request URL.
 */
package com.caldaro.android.Azuki.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Request;

public class PlaceViewModel extends ViewModel {

    private PlaceLiveData placeLiveData;

    /**
     * Builds the base URI for the Places endpoint named by path; for example, "details" selects
     * the details JSON endpoint. Callers append their own query parameters, such as placeid, to
     * the returned builder.
     */
    static Uri.Builder buildPlaceUri(String path) {
        Uri.Builder builder = Uri.parse("https://maps.googleapis.com/maps/api/place/" + path + "/json").buildUpon();
        builder.appendQueryParameter("key", "YOUR_GOOGLE_PLACES_API_KEY");
        builder.appendQueryParameter("language", CaldaroApplication.getPreferredLanguage());
        return builder;
    }

    /**
     * Every call starts a new fetch on the same LiveData, so observers registered through an
     * earlier call also receive this place's result.
     */
    public LiveData<LiveDataModel<CaldaroLocation>> loadPlace(String placeId) {
        PlaceLiveData placeLiveData = (PlaceLiveData) get();
        placeLiveData.fetchDetails(placeId);
        return placeLiveData;
    }

    public LiveData<LiveDataModel<CaldaroLocation>> get() {
        if (placeLiveData == null) {
            placeLiveData = new PlaceLiveData();
        }
        return placeLiveData;
    }


    class PlaceLiveData extends LiveData<LiveDataModel<CaldaroLocation>> {

        private CompositeDisposable disposables = new CompositeDisposable();

        public PlaceLiveData() {}

        /**
         * Runs the blocking HTTP call inside Flowable.create so that it executes on the io thread
         * chosen by subscribeOn. On success it emits exactly one location and then completes.
         */
        public PlaceViewModel.PlaceLiveData fetchDetails(final String placeId) {

            disposables.add(
                Flowable.create(new FlowableOnSubscribe<CaldaroLocation>() {
                    @Override
                    public void subscribe(FlowableEmitter<CaldaroLocation> emitter) throws Exception {

                        Request.Builder requestBuilder = CaldaroApi2.newRequestBuilder();
                        Uri.Builder uriBuilder = PlaceViewModel.buildPlaceUri("details");
                        uriBuilder.appendQueryParameter("placeid", placeId);

                        requestBuilder.url(uriBuilder.toString());
                        requestBuilder.get();
                        Request request = requestBuilder.build();
                        Call c = CaldaroApi2.getHttpClient().newCall(request);

                        try {
                            // execute blocks until the response arrives. It goes through the
                            // Firebase Performance wrapper so that the network request is
                            // measured.
                            String response = FirebasePerfOkHttpClient.execute(c).body().string();
                            JsonNode root = Model.getObjectMapper().readTree(response);
                            if (root != null) {
                                JsonNode status = root.get("status");
                                // A missing status, or any status other than OK (compared without
                                // regard to case), throws below and is reported through onError.
                                if (status != null && status.textValue().equalsIgnoreCase("OK")) {
                                    JsonNode result = root.get("result");
                                    // This expects result, geometry and location to be present. A
                                    // missing node causes a NullPointerException, which the catch
                                    // below reports as an error.
                                    JsonNode geometry = result.get("geometry").get("location");

                                    double lat = geometry.get("lat").doubleValue();
                                    double lng = geometry.get("lng").doubleValue();

                                    // Label: name, else formatted address, else vicinity, else coordinates
                                    JsonNode name = result.get("name");
                                    if (name == null) {
                                        name = result.get("formatted_address");
                                    }
                                    if (name == null) {
                                        name = result.get("vicinity");
                                    }
                                    // The fallback label keeps four decimals; for example, lat
                                    // 51.5074 and lng -0.1278 give "51.5074, -0.1278".
                                    String name1 = name == null ? String.format("%.4f, %.4f",lat, lng) : name.textValue();
                                    CaldaroLocation loc = new CaldaroLocation(lat, lng, name1);


                                    // Only a component whose first type is "country" supplies the
                                    // ISO code. If several components match, the last one wins.
                                    JsonNode addressComponentSet = result.get("address_components");
                                    if (addressComponentSet != null) {


                                        JsonNode addressComponent;
                                        JsonNode componentTypes;
                                        JsonNode countryIso2Node;
                                        Iterator<JsonNode> elements = addressComponentSet.elements();
                                        while (elements.hasNext()) {
                                            addressComponent = elements.next();
                                            componentTypes = addressComponent.get("types");

                                            // Each component must have types; otherwise get
                                            // returns null, isArray throws, and the failure ends
                                            // in onError.
                                            if (
                                                componentTypes.isArray() &&
                                                componentTypes.size() > 0 &&
                                                componentTypes.get(0).textValue().equalsIgnoreCase("country")
                                            ) {
                                                countryIso2Node = addressComponent.get("short_name");
                                                if (countryIso2Node != null) {
                                                    loc.setCountryIso2Code(countryIso2Node.textValue());
                                                }
                                            }
                                        }
                                    }

                                    emitter.onNext(loc);
                                    emitter.onComplete();
                                } else {
                                    // This is thrown inside the try so that the catch below logs
                                    // it and passes it to onError instead of letting it escape
                                    // subscribe.
                                    throw new IllegalStateException("Place details status: " + status);
                                }
                            }
                        }
                        catch (Exception e) {
                            // Every failure, whether from the network, parsing or a non-OK status,
                            // is logged and forwarded to the error consumer, which posts it as a
                            // LiveDataModel error.
                            timber.log.Timber.e(e, "Failed to get autocomplete response: ");
                            emitter.onError(e);
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CaldaroLocation>() {
                    @Override
                    public void accept(CaldaroLocation place) throws Exception {
                        // postValue hands the value to the main thread, because this consumer runs
                        // on the io thread.
                        postValue(new LiveDataModel<>(place));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postValue(new LiveDataModel<>(throwable));
                    }
                })
            );
            return this;
        }
    }


}
