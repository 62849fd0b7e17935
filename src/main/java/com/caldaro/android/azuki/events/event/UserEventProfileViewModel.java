package com.caldaro.android.azuki.events.event;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import q9.a_2;

public class UserEventProfileViewModel extends ViewModel {

    private ProfileLiveData liveData;

    /**
     * Creates the LiveData on the first call and returns that same instance after that.
     */
    public LiveData<LiveDataModel<UserEventProfile>> getLiveData() {
        if (liveData != null) {
            return liveData;
        }
        liveData = new ProfileLiveData();
        return liveData;
    }

    /**
     * Goes through getLiveData() so there is a holder even if no observer has asked for one yet.
     */
    public void setUserEventProfile(UserEventProfile profile) {
        ((ProfileLiveData) getLiveData()).postProfile(profile);
    }

    private class ProfileLiveData extends LiveData<LiveDataModel<UserEventProfile>> {
        private a_2 disposables = new a_2();

        ProfileLiveData() {
        }

        /**
         * Because this uses setValue, it must be called on the main thread.
         */
        void postProfile(final UserEventProfile profile) {
            setValue(new LiveDataModel<>(profile));
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            disposables.dispose();
            disposables.d();
        }
    }
}
