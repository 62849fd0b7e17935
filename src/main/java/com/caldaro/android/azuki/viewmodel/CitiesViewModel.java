package com.caldaro.android.Azuki.viewmodel;

import timber.log.Timber;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.CaldaroApi2;

import e.c.f_2;
import e.c.g_2;
import e.c.h_2;
import e.c.z.c_2;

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

    /**
     * Until a non-empty array has arrived, every call starts another load, including while one is
     * still running.
     */
    public LiveData<City[]> get() {
        if (cities == null) {
            cities = new CitiesLiveData();
        }

        City[] citiesData = cities.getValue();
        if (citiesData == null || citiesData.length <= 0) {
            cities.loadCities();
        }

        return cities;
    }

    class CitiesLiveData extends LiveData<City[]> {

        private e.c.w.a_2 disposables = new e.c.w.a_2();

        public CitiesLiveData() {

        }

        public void clearSubscriptions() {
            if (disposables != null) {
                disposables.dispose();
                disposables.d();
            }
        }

        public void loadCities() {
            disposables.b(f_2.e(new h_2<City[]>() {
                @Override
                public void a(g_2<City[]> e) throws Exception {
                    // No parameters are sent. A null stream is reported as an error rather than as
                    // an empty list.
                    InputStream in = CaldaroApi2.get("cities", new HashMap<>(1));
                    if (in == null) {
                        Exception e2 = new RuntimeException("No city!");
                        Timber.e(e2, e2.getMessage());
                        // The emitter is checked before each emission; once it is cancelled,
                        // nothing more is emitted.
                        if (e != null && !e.isCancelled()) {
                            e.a(e2);
                        }
                        return;
                    }

                    ObjectMapper mapper = Model.getObjectMapper();

                    try {
                        com.fasterxml.jackson.databind.JsonNode root = mapper.readTree(in);
                        // Expects {"data": {"city": [...]}}. A missing "data" or "city" raises a
                        // NullPointerException, which the catch below reports as an error.
                        com.fasterxml.jackson.core.JsonParser cityParser = root.get("data").get("city").traverse();

                        City[] cities = mapper.readValue(cityParser, City[].class);
                        if (e != null && !e.isCancelled()) {
                            e.c(cities);
                            e.onComplete();
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, ex.getMessage());
                        if (e != null && !e.isCancelled()) {
                            e.a(ex);
                        }
                    } finally {
                        // The stream is always closed here, and a failure to close is ignored.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e2) {
                                // Nothing to do
                            }
                        }
                    }
                }
            }, e.c.a_2.BUFFER).P(e.c.c0.a_2.b()).K(new c_2<City[]>() {
                @Override
                public void i(City[] cities) throws Exception {
                    if (cities == null) {
                        k(null);
                    } else {
                        k(cities);
                    }
                }
            }, new c_2<Throwable>() {
                @Override
                public void i(Throwable throwable) throws Exception {
                    Timber.e(throwable, throwable.getMessage());
                }
            }));
        }
    }
}
