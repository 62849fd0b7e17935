/*
 * Loads the list of cities once and shares it as LiveData. get() creates the LiveData lazily and
 * starts a load whenever the current value is null or empty. The load runs on the RxJava io
 * scheduler: it reads an InputStream from CaldaroApi2 for "cities", parses it with Jackson, and
 * posts the City array. onCleared() disposes pending loads.
 */
package com.caldaro.android.Azuki.viewmodel;

import timber.log.Timber;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.CaldaroApi2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CitiesViewModel extends ViewModel {

    private CitiesLiveData cities;

    @Override
    protected void onCleared() {
        super.onCleared();

        if (cities != null) {
            cities.clearSubscriptions();
        }
    }

    public LiveData<City[]> get() {
        if (cities == null) {
            cities = new CitiesLiveData();
        }

        // The value only exists after a background post, so each get() made before the first
        // result arrives starts another load. A failed load leaves the value null, so the next
        // get() retries.
        City[] citiesData = cities.getValue();
        if (citiesData == null || citiesData.length <= 0) {
            cities.loadCities();
        }

        return cities;
    }

    class CitiesLiveData extends LiveData<City[]> {

        private CompositeDisposable disposables = new CompositeDisposable();

        public CitiesLiveData() {

        }

        /**
         * CompositeDisposable.dispose() cancels every load added so far, and any load added after
         * this is disposed immediately.
         */
        public void clearSubscriptions() {
            if (disposables != null) {
                disposables.dispose();
                disposables.clear();
            }
        }

        public void loadCities() {
            disposables.add(Flowable.create(new FlowableOnSubscribe<City[]>() {
                @Override
                public void subscribe(FlowableEmitter<City[]> e) throws Exception {
                    InputStream in = CaldaroApi2.get("cities", new HashMap<>(1));
                    // A null stream is logged and turned into an error, which the subscriber below
                    // only logs. Observers therefore see no value in that case.
                    if (in == null) {
                        Exception e2 = new RuntimeException("No city!");
                        Timber.e(e2, e2.getMessage());
                        // The isCancelled() checks stop emissions after the ViewModel has disposed
                        // the subscription.
                        if (e != null && !e.isCancelled()) {
                            e.onError(e2);
                        }
                        return;
                    }

                    ObjectMapper mapper = Model.getObjectMapper();

                    try {
                        com.fasterxml.jackson.databind.JsonNode root = mapper.readTree(in);
                        // The expected shape is a root object with data.city holding an array. A
                        // missing "data" or "city" node makes get() return null, so traverse()
                        // throws, and the catch block turns that into an error emission.
                        com.fasterxml.jackson.core.JsonParser cityParser = root.get("data").get("city").traverse();

                        City[] cities = mapper.readValue(cityParser, City[].class);
                        if (e != null && !e.isCancelled()) {
                            e.onNext(cities);
                            e.onComplete();
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, ex.getMessage());
                        if (e != null && !e.isCancelled()) {
                            e.onError(ex);
                        }
                    } finally {
                        // The stream is closed on both the success and failure paths. A close
                        // failure is ignored because the result has already been emitted or
                        // reported.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e2) {
                                // Nothing to do
                            }
                        }
                    }
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe(new Consumer<City[]>() {
                @Override
                public void accept(City[] cities) throws Exception {
                    if (cities == null) {
                        postValue(null);
                    } else {
                        postValue(cities);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors are logged only, and no value is posted to observers.
                    Timber.e(throwable, throwable.getMessage());
                }
            }));
        }
    }
}
