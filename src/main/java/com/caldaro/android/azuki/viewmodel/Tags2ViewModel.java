/*
 * Runs tag searches by keyword and publishes each result, a pair of tags and a string, or the
 * error, through one LiveData that get creates on first use. search subscribes to Tag.searchTags
 * on the io scheduler, and both callbacks use postValue so they can deliver from that background
 * thread. onCleared disposes the pending searches.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.functions.Consumer;

public class Tags2ViewModel extends ViewModel {
    TagSearchLiveData tagsLiveData;

    @Override
    protected void onCleared() {
        super.onCleared();
        if (null != tagsLiveData) {
            tagsLiveData.cancel();
        }
    }

    public void search(String keyword) {
        ((TagSearchLiveData) get()).search(keyword);
    }

    public LiveData<LiveDataModel<Pair<Tag[], String>>> get() {
        if (null == tagsLiveData) {
            tagsLiveData = new TagSearchLiveData();
        }

        return tagsLiveData;
    }

    class TagSearchLiveData extends LiveData<LiveDataModel<Pair<Tag[], String>>> {
        private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

        void cancel() {
            disposables.dispose();
            disposables.clear();
        }

        /**
         * Each call adds another subscription without cancelling earlier ones, so results are
         * posted in completion order and the value left is from the last search to finish.
         */
        TagSearchLiveData search(String keyword) {
            disposables.add(Tag.searchTags(keyword)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Consumer<Pair<Tag[], String>>() {
                        @Override
                        public void accept(Pair<Tag[], String> tagsOriginPair) {
                            TagSearchLiveData.this.postValue(new LiveDataModel<>(tagsOriginPair));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            TagSearchLiveData.this.postValue(new LiveDataModel<>(throwable));
                        }
                    })
            );

            return this;
        }
    }
}
