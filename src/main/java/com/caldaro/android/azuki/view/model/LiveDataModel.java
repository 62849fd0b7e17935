package com.caldaro.android.azuki.view.model;

/**
 * Carries either a value or an error; each one-argument constructor sets only one of them.
 */
public class LiveDataModel<T> {

    public Throwable error;
    
    public T value;

    public LiveDataModel() {
    }

    public LiveDataModel(T value) {
        this.value = value;
    }

    public LiveDataModel(Throwable error) {
        this.error = error;
    }
}
