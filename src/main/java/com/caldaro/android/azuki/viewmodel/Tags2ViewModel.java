package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import b.h.l.d_2;

import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;

import e.c.z.c_2;

/**
 * Holds the tag search result for one keyword at a time. Each result or error replaces the
 * previous value.
 */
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

    public LiveData<LiveDataModel<d_2<Tag[], String>>> get() {
        if (null == tagsLiveData) {
            tagsLiveData = new TagSearchLiveData();
        }

        return tagsLiveData;
    }

    class TagSearchLiveData extends LiveData<LiveDataModel<d_2<Tag[], String>>> {
        private e.c.w.a_2 disposables = new e.c.w.a_2();

        void cancel() {
            // Only onCleared calls this, to stop pending requests.
            disposables.dispose();
            disposables.d();
        }

        TagSearchLiveData search(String keyword) {
            // Earlier requests are not cancelled here, so a response for an older keyword can
            // still arrive after a newer one. The pair is passed on unchanged.
            disposables.b(Tag.searchTags(keyword)
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<d_2<Tag[], String>>() {
                        @Override
                        public void i(d_2<Tag[], String> tagsOriginPair) {
                            TagSearchLiveData.this.k(new LiveDataModel<>(tagsOriginPair));
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            TagSearchLiveData.this.k(new LiveDataModel<>(throwable));
                        }
                    })
            );

            return this;
        }
    }
}
