/*
 * Loads the user's unlockable contents and derives an unread count from them, keeping counts per
 * user in AppLocalStore. load fetches with Cache.Hint.NEVER on the io scheduler and posts the
 * array. It then compares the array's length with the count saved by markContentsSeen and stores
 * and posts the difference. markContentsSeen records the current count and zeroes the unread
 * count; both keys end with the user id, so each user has separate counters.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.UserController;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UnlockableContentsViewModel extends ViewModel {
    UnlockableContentsLiveData unlockableContents;
    /**
     * Created lazily by getUnreadOfferCount, which both markContentsSeen and the load callback go
     * through, so it is never null when posted to.
     */
    private MutableLiveData<Integer> unreadOfferCount;

    @Override
    protected void onCleared() {
        super.onCleared();
        if (null != unlockableContents) {
            unlockableContents.cancel();
        }
    }

    public void reload() {
        ((UnlockableContentsLiveData)get()).load();
    }

    /**
     * Example: a load of 7 items against 5 stored gives 2 unread; calling this with 7 stores 7, so
     * the next load of 7 yields 0.
     */
    public void markContentsSeen(int currentCount) {
        AppLocalStore.saveInt("UNLOCKABLE_CONTENT_COUNT" + AppLocalStore.getUserId(), currentCount);
        AppLocalStore.saveInt("UNREAD_OFFERS_COUNT" + AppLocalStore.getUserId(), 0);

        getUnreadOfferCount().postValue(0);
    }

    public LiveData<LiveDataModel<UnlockableContent[]>> get() {
        if (null == unlockableContents) {
            unlockableContents = new UnlockableContentsLiveData();
        }

        return unlockableContents;
    }

    public MutableLiveData<Integer> getUnreadOfferCount() {
        if (null == unreadOfferCount) {
            unreadOfferCount = new MutableLiveData<>();
        }
        return unreadOfferCount;
    }

    class UnlockableContentsLiveData extends LiveData<LiveDataModel<UnlockableContent[]>> {
        CompositeDisposable disposables = new CompositeDisposable();

        void cancel() {
            disposables.dispose();
            disposables.clear();
        }

        /**
         * Nothing is fetched until reload calls this, so observers of get see no value before
         * then.
         */
        UnlockableContentsLiveData load () {
            disposables.add(UserController.getUnlockableContents(0, Cache.Hint.NEVER)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<UnlockableContent[]>() {
                        @Override
                        public void accept(UnlockableContent[] unlockableContents) throws Exception {
                            UnlockableContentsLiveData.this.postValue(new LiveDataModel<>(unlockableContents));

                            // With nothing stored the default 0 applies, so every returned item
                            // counts as unread.
                            int storedCount = AppLocalStore.loadInt("UNLOCKABLE_CONTENT_COUNT" + AppLocalStore.getUserId(), 0);

                            // 保存済みの件数との差分を未読件数として保存する
                            int newOffersCount = unlockableContents.length - storedCount;
                            // The difference is saved as computed even when negative, e.g. 3 items
                            // returned against 5 stored gives -2.
                            AppLocalStore.saveInt("UNREAD_OFFERS_COUNT" + AppLocalStore.getUserId(), newOffersCount);

                            getUnreadOfferCount().postValue(newOffersCount);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            UnlockableContentsLiveData.this.postValue(new LiveDataModel<>(throwable));
                        }
                    })
            );

            return this;

        }
    }
}
