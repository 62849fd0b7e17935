/*
 * Exposes a LiveDataModel of UserPodProfile that joinPod, leavePod and setUserPodProfile all
 * update through one holder that getLiveData creates on first use. joinPod and leavePod call
 * PodController, and their handlers derive the new profile from the current value, building a
 * fresh one when none is held. setUserPodProfile replaces the value directly. The handlers run on
 * the scheduler chosen in the chain and publish with postValue.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import e.c.w.a_2;
import io.reactivex.functions.Consumer;

/**
 * One live data tracks the user's standing in a pod. Join and leave change it only in the success
 * handler; a failed request is logged and leaves it as it was.
 */
public class UserPodProfileViewModel extends ViewModel {
    private UserPodProfileLiveData podProfile;

    /**
     * Returns nothing; the outcome shows only on the LiveData from getLiveData.
     */
    public void joinPod(int podId) {
        UserPodProfileLiveData profileLiveData = (UserPodProfileLiveData)getLiveData();
        profileLiveData.fetchAndJoin(podId);
    }

    public void leavePod(int podId) {
        UserPodProfileLiveData profileLiveData = (UserPodProfileLiveData)getLiveData();
        profileLiveData.fetchAndLeave(podId);
    }

    public LiveData<LiveDataModel<UserPodProfile>> getLiveData() {
        if (null != podProfile) {
            return podProfile;
        }
        podProfile = new UserPodProfileLiveData();
        return podProfile;
    }

    /**
     * This path uses setValue, so it must be called on the main thread.
     */
    public void setUserPodProfile(UserPodProfile podProfile) {
        UserPodProfileLiveData profileLiveData = (UserPodProfileLiveData)getLiveData();
        profileLiveData.setProfile(podProfile);
    }

    class UserPodProfileLiveData extends LiveData<LiveDataModel<UserPodProfile>> {
        private a_2 disposables = new a_2();

        void fetchAndJoin(int podId) {
            disposables.b(PodController.joinPod(podId)
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<Object>() {
                        @Override
                        public void i(Object o) throws Exception {
                            // Example: a held profile that is an admin but not a member stays
                            // unchanged, because only a profile with none of member, admin or
                            // owner set becomes a member; with no value or no data, a new profile
                            // with only member set is created.
                            LiveDataModel<UserPodProfile> model = getValue();
                            UserPodProfile profile;

                            if (null == model || null == model.data) {
                                profile = new UserPodProfile();
                                profile.setMember(true);
                            } else {
                                profile = model.data;

                                if (!profile.isMember() && !profile.isAdmin() && !profile.isOwner()) {
                                    profile.setMember(true);
                                }
                            }

                            // Each time a new LiveDataModel wraps the profile, but the profile is
                            // the object already held and is changed in place.
                            postValue(new LiveDataModel<>(profile));
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            timber.log.Timber.d(throwable, throwable.getMessage());
                        }
                    }));
        }

        void setProfile(UserPodProfile profile) {
            setValue(new LiveDataModel<UserPodProfile>(profile));
        }

        /**
         * Leaving clears only the member flag and keeps admin and owner, e.g. an owner who is also
         * a member comes back as owner with member false.
         */
        void fetchAndLeave(int podId) {
            disposables.b(PodController.leavePod(podId)
                    .P(e.c.c0.a_2.b())
                    .K(new c_2<Object>() {
                        @Override
                        public void i(Object o) throws Exception {
                            LiveDataModel<UserPodProfile> model = getValue();
                            UserPodProfile profile;
                            if (null == model || null == model.data) {
                                profile = new UserPodProfile();
                                profile.setMember(false);
                            } else {
                                profile = model.data;

                                if (profile.isMember()) {
                                    profile.setMember(false);
                                }
                            }

                            postValue(new LiveDataModel<>(profile));
                        }
                    }, new c_2<Throwable>() {
                        @Override
                        public void i(Throwable throwable) throws Exception {
                            timber.log.Timber.d(throwable, throwable.getMessage());
                        }
                    }));
        }
    }
}
