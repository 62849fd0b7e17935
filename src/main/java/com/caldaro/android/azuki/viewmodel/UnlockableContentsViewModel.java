package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q;

import com.caldaro.android.Azuki.AppLocalStore;
import com.caldaro.android.Azuki.Cache.Cache;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;

import e.c.z.c_2;

public class UnlockableContentsViewModel extends ViewModel {
    UnlockableContentsLiveData unlockableContents;
    private q<Integer> unreadOfferCount;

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
     * Stores currentCount as the seen baseline, so the next load counts only contents beyond it.
     * Sets the unread count to zero both in storage and in the live value.
     */
    public void markContentsSeen(int currentCount) {
        // Keys end with the user id, so each signed-in user keeps separate counts.
        AppLocalStore.saveInt("UNLOCKABLE_CONTENT_COUNT" + AppLocalStore.getUserId(), currentCount);
        AppLocalStore.saveInt("UNREAD_OFFERS_COUNT" + AppLocalStore.getUserId(), 0);

        getUnreadOfferCount().k(0);
    }

    public LiveData<LiveDataModel<UnlockableContent[]>> get() {
        if (null == unlockableContents) {
            unlockableContents = new UnlockableContentsLiveData();
        }

        return unlockableContents;
    }

    public q<Integer> getUnreadOfferCount() {
        if (null == unreadOfferCount) {
            unreadOfferCount = new q<>();
        }
        return unreadOfferCount;
    }

    class UnlockableContentsLiveData extends LiveData<LiveDataModel<UnlockableContent[]>> {
        e.c.w.a_2 disposables = new e.c.w.a_2();

        void cancel() {
            disposables.dispose();
            disposables.d();
        }

        UnlockableContentsLiveData load () {
            // The unread count is worked out from this list, which is requested with
            // Cache.Hint.NEVER on every reload.
            disposables.b(UserController.getUnlockableContents(0, Cache.Hint.NEVER)
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<UnlockableContent[]>() {
                        @Override
                        public void i(UnlockableContent[] unlockableContents) throws Exception {
                            UnlockableContentsLiveData.this.k(new LiveDataModel<>(unlockableContents));

                            int storedCount = AppLocalStore.loadInt("UNLOCKABLE_CONTENT_COUNT" + AppLocalStore.getUserId(), 0);

                            // 保存済みの件数との差分を未読件数として保存する
                            int newOffersCount = unlockableContents.length - storedCount;
                            AppLocalStore.saveInt("UNREAD_OFFERS_COUNT" + AppLocalStore.getUserId(), newOffersCount);

                            getUnreadOfferCount().k(newOffersCount);
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            UnlockableContentsLiveData.this.k(new LiveDataModel<>(throwable));
                        }
                    })
            );

            return this;

        }
    }
}
