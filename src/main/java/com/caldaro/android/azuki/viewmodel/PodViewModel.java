/*
 * Loads a pod together with the user's profile for it and exposes the pair as a single LiveData
 * owned by the ViewModel. loadPod takes the lazily created holder, starts a PodController request
 * with a cache hint chosen from ignoreCache, and returns that holder, so every load reports to the
 * same observers. On success the pair is handed on. On failure the throwable goes to d.a.a_2.c and
 * null is handed on instead. The holder keeps the request's Disposable and disposes it in f_.
 */
package com.caldaro.android.Azuki.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.v4.util.Pair;

import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PodViewModel extends ViewModel {
    private PodLiveData podLiveData;

    /**
     * Only the first call constructs a PodLiveData, and the cast in loadPod relies on this field
     * never holding any other type.
     */
    public LiveData<Pair<Pod, UserPodProfile>> getLiveData() {
        if (podLiveData != null) {
            return podLiveData;
        }
        podLiveData = new PodLiveData();
        return podLiveData;
    }

    public LiveData<Pair<Pod, UserPodProfile>> loadPod(int podId, boolean ignoreCache) {
        PodLiveData liveData = (PodLiveData) getLiveData();
        liveData.fetchPod(podId, ignoreCache);
        return liveData;
    }

    private class PodLiveData extends LiveData<Pair<Pod, UserPodProfile>> {
        private Disposable disposable;

        private PodLiveData fetchPod(int podId, boolean ignoreCache) {
            // When ignoreCache is true the hint is Cache.Hint.NEVER; when it is false the hint is
            // Cache.Hint.IF_THERE.
            this.disposable = PodController.a(podId, ignoreCache ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                    .b(Schedulers.b())
                    .a(new Consumer<Pair<Pod, UserPodProfile>>() {
                        @Override
                        public void accept(Pair<Pod, UserPodProfile> userPodCombinedJsonJsonObjectPair) throws Exception {
                            PodLiveData.this.a(userPodCombinedJsonJsonObjectPair);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            d.a.a_2.c(throwable, throwable.getMessage());
                            // Null replaces the pair on failure, so observers must handle a null
                            // value.
                            PodLiveData.this.a(null);
                        }
                    });

            return this;
        }

        // Cancels any pending request.
        @Override
        protected void f_() {
            super.f_();
            // Clearing the field after dispose means a repeated f_ call skips the dispose step.
            if (this.disposable != null) {
                this.disposable.dispose();
                this.disposable = null;
            }
        }
    }
}
