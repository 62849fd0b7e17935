/*
 * Holds one lazily created LiveData that carries a UserEventProfile, or an error, wrapped in
 * LiveDataModel. A profile can be set directly on the main thread, or fetched through
 * EventController on an io thread and posted back. Pending fetch subscriptions are disposed
 * whenever the LiveData loses its last active observer.
 */
package com.caldaro.android.azuki.events.event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class UserEventProfileViewModel extends ViewModel {

    private ProfileLiveData liveData;

    /**
     * Creates the ProfileLiveData on the first call and returns that same instance afterwards, so
     * the casts in the methods below always hold.
     */
    public LiveData<LiveDataModel<UserEventProfile>> getLiveData() {
        if (liveData != null) {
            return liveData;
        }
        liveData = new ProfileLiveData();
        return liveData;
    }

    /**
     * Fetches the signed-in user's profile for the event again (the event page does it after a
     * sign-in) and posts it, or the error, to the profile LiveData.
     */
    public LiveData<LiveDataModel<UserEventProfile>> fetchUserEventProfile(Event event) {
        ProfileLiveData profileLiveData = (ProfileLiveData) getLiveData();
        profileLiveData.fetch(event);
        return profileLiveData;
    }

    public void setUserEventProfile(UserEventProfile profile) {
        ((ProfileLiveData) getLiveData()).postProfile(profile);
    }

    private class ProfileLiveData extends LiveData<LiveDataModel<UserEventProfile>> {
        private CompositeDisposable disposables = new CompositeDisposable();

        ProfileLiveData() {
        }

        void fetch(Event event) {
            // postValue is used because the result arrives on an io thread; the second element of
            // the emitted pair is posted on success, and an error goes into the same LiveDataModel
            // type so observers read one stream.
            disposables.add(EventController.getEvent(event.getId(), null, Cache.Hint.NEVER)
                    .subscribeOn(Schedulers.io())
                    .subscribe(pair -> postValue(new LiveDataModel<>(pair.second)),
                            error -> postValue(new LiveDataModel<>(error))));
        }

        void postProfile(final UserEventProfile profile) {
            // setValue must run on the main thread, so setUserEventProfile must be called from it
            // too.
            setValue(new LiveDataModel<>(profile));
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            // Disposing drops any fetch still in flight; a disposed CompositeDisposable would
            // dispose anything added to it later, so a new one is created for the next fetch.
            disposables.dispose();
            disposables.clear();
            disposables = new CompositeDisposable();
        }
    }
}
