/*
 * Tracks a UserEventProfile for one event through a single LiveData that every public method
 * obtains from getLiveData. loadProfile fetches the profile. watchEvent and unwatchEvent send a
 * request, then set the watching flag on success or the opposite flag on failure, and
 * setUserEventProfile writes a profile directly. Requests are registered in a container that is
 * disposed and replaced whenever the LiveData loses its last active observer.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import io.reactivex.functions.Consumer;

public class UserEventProfileViewModel extends ViewModel {
    private UserEventProfileLiveData profileLiveData;

    /**
     * Each public action returns the same LiveData instance, so an observer attached through any
     * of them sees every update.
     */
    public LiveData<UserEventProfile> loadProfile(Event event) {
        UserEventProfileLiveData liveData = (UserEventProfileLiveData)getLiveData();
        liveData.fetchProfile(event);

        return liveData;
    }

    public LiveData<UserEventProfile> unwatchEvent(Event event) {
        UserEventProfileLiveData liveData = (UserEventProfileLiveData)getLiveData();
        liveData.unwatch(event);

        return liveData;
    }

    public LiveData<UserEventProfile> getLiveData() {
        if (null != profileLiveData) {
            return profileLiveData;
        }

        profileLiveData = new UserEventProfileLiveData();
        return profileLiveData;
    }

    public LiveData<UserEventProfile> watchEvent(Event event) {
        UserEventProfileLiveData liveData = (UserEventProfileLiveData)getLiveData();
        liveData.watch(event);

        return liveData;
    }

    public void setUserEventProfile(UserEventProfile profile) {
        UserEventProfileLiveData liveData = (UserEventProfileLiveData)getLiveData();
        liveData.setProfile(profile);
    }

    private class UserEventProfileLiveData extends LiveData<UserEventProfile> {
        private e.c.w.a_2 disposables = new e.c.w.a_2();

        @Override
        protected void onInactive() {
            super.onInactive();

            disposables.dispose();
            disposables.d();
            disposables = new e.c.w.a_2();
        }

        /**
         * On failure the error is logged and null is posted, so observers must handle a null
         * profile.
         */
        UserEventProfileLiveData fetchProfile(Event ev) {
            disposables.b(UserController.getUserEventProfile(ev.getId())
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<UserEventProfile>() {
                        @Override
                        public void i(UserEventProfile retProfile) throws Exception {
                            postValue(retProfile);
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            timber.log.Timber.d(throwable, throwable.getMessage());
                            postValue(null);
                        }
                    })
            );

            return this;
        }

        void setProfile(UserEventProfile profile) {
            // setValue must run on the main thread, unlike the postValue used by the request
            // callbacks.
            setValue(profile);
        }

        UserEventProfileLiveData unwatch(Event ev) {
            // If no profile is held yet, a placeholder holding only the event is set
            // synchronously, so the callbacks below find a value to update.
            UserEventProfile currentProfile = getValue();
            if (null == currentProfile) {
                currentProfile = new UserEventProfile();
                currentProfile.setEvent(ev);
                setValue(currentProfile);
            }
            disposables.b(UserController.unwatchEvent(ev.getId())
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<Object>() {
                        @Override
                        public void i(Object retProfile) throws Exception {
                            UserEventProfile profile = getValue();
                            // Success sets watching to false on the held profile object and
                            // reposts that same object.
                            profile.setWatching(false);

                            postValue(profile);
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            timber.log.Timber.d(throwable, throwable.getMessage());

                            // 失敗したので元の状態に戻す
                            UserEventProfile profile = getValue();
                            profile.setWatching(true);
                            postValue(profile);
                        }
                    }));
                return this;
        }

        /**
         * Same flow as unwatch with the flags swapped: success sets watching to true, failure sets
         * it to false, and the flag changes only when the request ends.
         */
        UserEventProfileLiveData watch(Event ev) {
            UserEventProfile currentProfile = getValue();
            if (null == currentProfile) {
                currentProfile = new UserEventProfile();
                currentProfile.setEvent(ev);
                setValue(currentProfile);
            }

            disposables.b(UserController.watchEvent(ev.getId())
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<Object>() {
                        @Override
                        public void i(Object retProfile) throws Exception {
                            UserEventProfile profile = getValue();
                            profile.setWatching(true);

                            postValue(profile);
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            timber.log.Timber.d(throwable, throwable.getMessage());

                            // 失敗したので元の状態に戻す
                            UserEventProfile profile = getValue();
                            profile.setWatching(false);
                            postValue(profile);
                        }
                    }));

            return this;
        }
    }
}
