package com.caldaro.android.azuki.home.cities;

import androidx.lifecycle.I_2;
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

import api.ApiController;
import disposables.DisposableGroup;
import functions.Consumer;
import schedulers.AppSchedulers;
import streams.OverflowStrategy;
import streams.Stream;
import streams.StreamEmitter;
import streams.StreamSource;

public class CitiesViewModel extends ViewModel {

    private CitiesViewModel.CitiesLiveData cities;

    /**
     * Starts a fetch on every call while the current value holds no cities: no value yet, a null
     * array or an empty one. Calls made while a fetch is pending start another fetch.
     */
    public I_2<LiveDataModel<City[]>> get() {
        if (cities == null) {
            cities = new CitiesViewModel.CitiesLiveData();
        }
        LiveDataModel model = cities.getValue();
        City[] cs = new City[0];
        if (model != null) {
            cs = (City[]) model.data;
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
            // Cancels a pending cities request when the ViewModel is cleared.
            cities.disposeRequests();
        }
    }

    class CitiesLiveData extends I_2<LiveDataModel<City[]>> {

        private DisposableGroup disposables = new DisposableGroup();

        public CitiesLiveData() {

        }

        public void disposeRequests() {
            if (disposables != null) {
                disposables.dispose();
                disposables.clear();
            }
        }

        // Reports a maintenance error when the response carries error code 503
        private void checkServiceUnavailable(StreamEmitter<City[]> e, JsonNode root) {
            JsonNode errorCodeNode = root.get("error_code");
            if (errorCodeNode.asInt() == 503) {
                e.onError(new ServiceUnavailableException());
            }
        }

        /**
         * Fetches "cities" and reads the array under data.city. Each emission first checks that
         * the emitter is not cancelled, so a disposed subscription gets no signal.
         */
        public void loadCities() {
            disposables.add(Stream.create(new StreamSource<City[]>() {
                @Override
                public void subscribe(StreamEmitter<City[]> e) {
                    InputStream is = CaldaroApi2.fetchStream("cities", new HashMap<>(1));

                    // A null stream is logged and reported as an error, and nothing is parsed.
                    if (is == null) {
                        Throwable t = new RuntimeException("No city!");
                        ApiController.logError(t, t.getMessage());
                        if (e != null && !e.isCancelled()) {
                            e.onError(t);
                        }
                        return;
                    }
                    ObjectMapper mapper = Model.getObjectMapper();
                    try {
                        JsonNode root = mapper.readTree(is);
                        JsonNode data = root.get("data");
                        // A response without data is checked for error code 503.
                        if (data == null) {
                            checkServiceUnavailable(e, root);
                        }

                        JsonNode citiesNode = data.get("city");
                        City[] cities = mapper.readValue(citiesNode.traverse(), City[].class);
                        if (e != null && !e.isCancelled()) {
                            e.onNext(cities);
                            e.onComplete();
                        }
                    } catch (Exception ex) {
                        ApiController.logError(ex, ex.getMessage());
                        if (e != null && !e.isCancelled()) {
                            e.onError(ex);
                        }
                    } finally {
                        try {
                            is.close();
                        } catch (IOException ioe) {
                            // Not much we can do about this
                        }
                    }
                }
            }, OverflowStrategy.BUFFER)
                .subscribeOn(AppSchedulers.background())
                .subscribe(new Consumer<City[]>() {
                       @Override
                       public void accept(City[] cities) {
                           // A null array posts null, which onCitiesLoaded ignores.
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
                            ApiController.logError(t, t.getMessage());
                            postValue(new LiveDataModel<City[]>(t));
                        }
                    }
                )
            );
        }
    }
}
