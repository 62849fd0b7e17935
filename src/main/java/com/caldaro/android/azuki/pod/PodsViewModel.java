package com.caldaro.android.azuki.pod;

import androidx.lifecycle.I_2;
import androidx.lifecycle.ViewModel;

import callbacks.Callback;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import disposal.DisposableGroup;
import scheduling.SchedulerSource;

import util.ResultHolder;

/**
 * Activity-scoped holder of pod page results. Every fetch, following or hosting, posts to the same
 * single data holder.
 */
public class PodsViewModel
        extends ViewModel {

    PodsLiveData liveData;

    public void fetchFollowing(int userId, int maxPodId) {
        PodsViewModel.PodsLiveData ld = (PodsViewModel.PodsLiveData)get();
        ld.loadFollowing(userId, maxPodId);
    }

    public void fetchHosting(int userId, int maxPodId) {
        PodsViewModel.PodsLiveData ld = (PodsViewModel.PodsLiveData)get();
        ld.loadHosting(userId, maxPodId);
    }

    /**
     * Created lazily once and reused, so observers and fetches share one instance.
     */
    public I_2<LiveDataModel<ResultHolder<Pod[],Boolean>>> get() {
        if(liveData == null) {
            liveData = new PodsLiveData();
        }
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(liveData != null) {
            // Subscriptions are cancelled so that results no longer post after the model is
            // cleared.
            liveData.disposeAll();
        }
    }

    class PodsLiveData extends I_2<LiveDataModel<ResultHolder<Pod[],Boolean>>> {
        private DisposableGroup disposables;

        {
            disposables = new DisposableGroup();
        }

        void disposeAll() {
            // The group is disposed and then emptied, which also releases references to finished
            // subscriptions.
            disposables.dispose();
            disposables.clear();
        }

        PodsLiveData loadHosting(int userModelId, int minModelId) {
            disposables.add(
                    UserController.getAdminPods(userModelId, minModelId, minModelId == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .runOn(SchedulerSource.background())
                            .subscribe(new Callback<ResultHolder<Pod[],Boolean>>() {
                                @Override
                                public void accept(ResultHolder<Pod[],Boolean> models) {
                                    LiveDataModel<ResultHolder<Pod[],Boolean>> model = new LiveDataModel<>(models);
                                    // postValue is used because this callback runs on the
                                    // background scheduler.
                                    postValue(model);
                                }
                            }, new Callback<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Failures arrive as a model with an error and no value, which
                                    // the fragment treats as a failed load.
                                    postValue(new LiveDataModel<>(throwable));
                                }
                            })
            );
            return this;
        }

        PodsLiveData loadFollowing(int userModelId, int minModelId) {
            disposables.add(
                    UserController.getFollowingPods(userModelId, minModelId, minModelId == 0 ? Cache.Hint.NEVER : Cache.Hint.IF_THERE)
                            .runOn(SchedulerSource.background())
                            .subscribe(new Callback<ResultHolder<Pod[],Boolean>>() {
                                @Override
                                public void accept(ResultHolder<Pod[],Boolean> models) {
                                    LiveDataModel<ResultHolder<Pod[],Boolean>> model = new LiveDataModel<>(models);
                                    postValue(model);
                                }
                            }, new Callback<Throwable>() {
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
