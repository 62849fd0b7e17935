/*
 * Loads pods into one LiveData created on first use, from either UserController.getFollowingPods
 * (loadPods) or UserController.getAdminPods (reloadPods). Both post a pair of a pod array and a
 * boolean, or an error, wrapped in LiveDataModel. Subscriptions collect in the LiveData's
 * CompositeDisposable and are disposed when the ViewModel is cleared.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PodsViewModel extends ViewModel {

    PodsLiveData podsLiveData;

    /**
     * Cancels outstanding fetches when the owner is destroyed, so no result is posted after that
     * point.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (podsLiveData != null) {
            podsLiveData.dispose();
        }
    }

    /**
     * loadPods and reloadPods write to the same LiveData, so observers see whichever reply arrives
     * last.
     */
    public void loadPods(int page, int limit) {
        ((PodsLiveData) get()).fetchUserPodsAlternate(page, limit);
    }

    public void reloadPods(int page, int limit) {
        ((PodsLiveData) get()).fetchUserPods(page, limit);
    }

    public LiveData<LiveDataModel<Pair<Pod[], Boolean>>> get() {
        if (podsLiveData == null) {
            podsLiveData = new PodsLiveData();
        }
        return podsLiveData;
    }


    class PodsLiveData extends LiveData<LiveDataModel<Pair<Pod[], Boolean>>> {
        private CompositeDisposable disposables = new CompositeDisposable();

        /**
         * After dispose, the same CompositeDisposable disposes anything added to it later, so
         * further fetches on this instance never post results.
         */
        void dispose()
        {
            disposables.dispose();
            disposables.clear();
        }

        PodsLiveData fetchUserPods(int page, int limit) {
            // A limit of 0 selects Cache.Hint.NEVER and any other limit selects
            // Cache.Hint.IF_THERE; for example, limit 20 passes IF_THERE.
            disposables.add(UserController.getAdminPods(page, limit, limit == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Pair<Pod[], Boolean>>() {
                        @Override
                        public void accept(Pair<Pod[], Boolean> arr) throws Exception {
                            postValue(new LiveDataModel<>(arr));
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

        PodsLiveData fetchUserPodsAlternate(int page, int limit) {
            disposables.add(UserController.getFollowingPods(page, limit, limit == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Pair<Pod[], Boolean>>() {
                        @Override
                        public void accept(Pair<Pod[], Boolean> arr) throws Exception {
                            postValue(new LiveDataModel<>(arr));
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
