/*
 * Holds the single LiveData the pods list observes and starts RxJava fetches of hosted or followed
 * pods on an I/O thread. Each fetch posts either its result or its error wrapped in a new
 * LiveDataModel. The result is a page of pods with a more-pages flag. Because the wrapper is new
 * each time, every delivery is a distinct object. Subscriptions are collected so they can be
 * disposed when the view model is cleared.
 */
package com.caldaro.android.azuki.pod;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import androidx.core.util.Pair;

public class PodsViewModel
        extends ViewModel {

    /**
     * Created on the first get and reused afterwards, so every caller sees the same instance.
     */
    PodsLiveData liveData;

    /**
     * A maxPodId of 0 asks for the first page and skips the cache. Any other id pages onward and
     * allows a cached page.
     */
    public void fetchFollowing(int userId, int maxPodId) {
        PodsViewModel.PodsLiveData ld = (PodsViewModel.PodsLiveData)get();
        ld.loadFollowing(userId, maxPodId);
    }

    public void fetchHosting(int userId, int maxPodId) {
        PodsViewModel.PodsLiveData ld = (PodsViewModel.PodsLiveData)get();
        ld.loadHosting(userId, maxPodId);
    }

    /**
     * Creates the LiveData lazily; both fetch methods go through here, so a fetch started before
     * anyone observes still has somewhere to post.
     */
    public MutableLiveData<LiveDataModel<Pair<Pod[],Boolean>>> get() {
        if(liveData == null) {
            liveData = new PodsLiveData();
        }
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(liveData != null) {
            liveData.disposeAll();
        }
    }

    class PodsLiveData extends MutableLiveData<LiveDataModel<Pair<Pod[],Boolean>>> {
        private CompositeDisposable disposables;

        {
            disposables = new CompositeDisposable();
        }

        /**
         * Once disposed, the CompositeDisposable disposes anything added later right away, so a
         * later fetch is cancelled as soon as it is added.
         */
        void disposeAll() {
            disposables.dispose();
            disposables.clear();
        }

        PodsLiveData loadHosting(int userModelId, int minModelId) {
            // The cache hint follows the cursor: NEVER when it is 0 for the first page, IF_THERE
            // for later pages.
            disposables.add(
                    UserController.getAdminPods(userModelId, minModelId, minModelId == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Pair<Pod[],Boolean>>() {
                                @Override
                                public void accept(Pair<Pod[],Boolean> models) {
                                    LiveDataModel<Pair<Pod[],Boolean>> model = new LiveDataModel<>(models);
                                    // postValue is needed because this runs on an I/O thread.
                                    // Several posts made before the main thread delivers collapse
                                    // to the last one.
                                    postValue(model);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Errors are wrapped as well, so the observer receives a
                                    // failure as a model with error set rather than as an
                                    // exception.
                                    postValue(new LiveDataModel<>(throwable));
                                }
                            })
            );
            return this;
        }

        PodsLiveData loadFollowing(int userModelId, int minModelId) {
            // Same flow as loadHosting, including the cache hint, but for followed pods.
            disposables.add(
                    UserController.getFollowingPods(userModelId, minModelId, minModelId == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Pair<Pod[],Boolean>>() {
                                @Override
                                public void accept(Pair<Pod[],Boolean> models) {
                                    LiveDataModel<Pair<Pod[],Boolean>> model = new LiveDataModel<>(models);
                                    // Posted from the I/O thread like the hosting result, so rapid
                                    // posts can collapse to the last one.
                                    postValue(model);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    postValue(new LiveDataModel<>(throwable));
                                }
                            })
            );
            return this;
        }
    }
}
