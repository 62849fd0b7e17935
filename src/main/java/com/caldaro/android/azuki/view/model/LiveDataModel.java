package com.caldaro.android.azuki.view.model;

/**
 * Carries either a value or an error; each one-argument constructor sets only one of them.
 */
public class LiveDataModel<T> {

    public Throwable error;
    
    public T value;

    /** Set on a paged list's answer when no page follows. */
    public boolean isLastPage;

    public LiveDataModel() {
    }

    public LiveDataModel(T value) {
        this.value = value;
    }

    public LiveDataModel(Throwable error) {
        this.error = error;
    }

    /** A paged list's answer that carries no items, only whether it was the last page. */
    public LiveDataModel(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }
}
