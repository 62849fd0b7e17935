/*
 * Loads the city list for one view model and shares it as a LiveData of LiveDataModel<City[]>.
 * get() creates CitiesLiveData lazily and calls loadCities whenever no non-empty array has been
 * posted. loadCities reads the "cities" endpoint through CaldaroApi2 on the io scheduler, parses
 * data.city with the shared Jackson mapper, and posts either the array or a model that wraps the
 * error. onCleared disposes pending requests.
 */
package com.caldaro.android.azuki.home.cities;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.data.models.City;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

public class CitiesViewModel extends ViewModel {

    private CitiesViewModel.CitiesLiveData cities;

    /**
     * A call that finds no model yet, a null value or an empty array starts another request, so
     * each call made before the first response arrives issues one more.
     */
    public MutableLiveData<LiveDataModel<City[]>> get() {
        if (cities == null) {
            cities = new CitiesViewModel.CitiesLiveData();
        }
        LiveDataModel model = cities.getValue();
        City[] cs = new City[0];
        if (model != null) {
            // Relies on a posted model's value holding a City[].
            cs = (City[]) model.value;
        }
        if (cs == null || cs.length <= 0) {
            cities.loadCities();
        }
        return cities;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (cities != null) {
            cities.disposeRequests();
        }
    }

    class CitiesLiveData extends MutableLiveData<LiveDataModel<City[]>> {

        private CompositeDisposable disposables = new CompositeDisposable();

        public CitiesLiveData() {

        }

        public void disposeRequests() {
            if (disposables != null) {
                disposables.dispose();
                disposables.clear();
            }
        }

        // Reports a maintenance error when the response carries error code 503
        private void checkServiceUnavailable(FlowableEmitter<City[]> e, JsonNode root) {
            JsonNode errorCodeNode = root.get("error_code");
            // A 503 error_code ends the stream with ServiceUnavailableException; any other code
            // emits nothing at this point.
            if (errorCodeNode.asInt() == 503) {
                e.onError(new ServiceUnavailableException());
            }
        }

        /**
         * Each call adds a new subscription and leaves any earlier one running.
         */
        public void loadCities() {
            disposables.add(Flowable.create(new FlowableOnSubscribe<City[]>() {
                @Override
                public void subscribe(FlowableEmitter<City[]> e) {
                    // Sends the request with an empty parameter map.
                    InputStream is = CaldaroApi2.get("cities", new HashMap<>(1));

                    // A null stream is turned into an error, and the method returns before the
                    // parse and close steps.
                    if (is == null) {
                        Throwable t = new RuntimeException("No city!");
                        Logger.logError(t, t.getMessage());
                        // Emitting only while not cancelled keeps events from reaching a
                        // subscriber that has already been disposed.
                        if (e != null && !e.isCancelled()) {
                            e.onError(t);
                        }
                        return;
                    }
                    ObjectMapper mapper = Model.getObjectMapper();
                    try {
                        JsonNode root = mapper.readTree(is);
                        JsonNode data = root.get("data");
                        if (data == null) {
                            checkServiceUnavailable(e, root);
                        }

                        JsonNode citiesNode = data.get("city");
                        // Binds the subtree under data.city straight to a City[] with the same
                        // mapper.
                        City[] cities = mapper.readValue(citiesNode.traverse(), City[].class);
                        if (e != null && !e.isCancelled()) {
                            e.onNext(cities);
                            e.onComplete();
                        }
                    } catch (Exception ex) {
                        Logger.logError(ex, ex.getMessage());
                        if (e != null && !e.isCancelled()) {
                            e.onError(ex);
                        }
                    } finally {
                        // Closes the stream after success and after a parse failure alike.
                        try {
                            is.close();
                        } catch (IOException ioe) {
                            // Not much we can do about this
                        }
                    }
                }
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<City[]>() {
                       @Override
                       public void accept(City[] cities) {
                           // A null array is posted as a null model, which
                           // SelectCityActivity.onCitiesLoaded ignores.
                           if (cities == null) {
                               postValue(null);
                           } else {
                               postValue(new LiveDataModel<City[]>(cities));
                           }
                       }
                   },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            Logger.logError(t, t.getMessage());
                            // The error is logged here too and posted as a model that wraps the
                            // throwable.
                            postValue(new LiveDataModel<City[]>(t));
                        }
                    }
                )
            );
        }
    }
}
