/*
 * Holds the current user and a picked image's bytes for the screen. Each user action fetches the
 * lazily created UserLiveData through get() and delegates to it, so its results reach observers of
 * get() as new LiveDataModel values. hasUserChanged compares edited profile fields against the
 * held user.
 */
package com.caldaro.android.azuki.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.Map;

public class MeViewModel extends ViewModel {

    private UserLiveData userLiveData;

    private MutableLiveData<byte[]> imageByteArray = new MutableLiveData<>();

    public MeViewModel() {
    }

    public void updateUser(String firstName, String lastName, String secondName, String email, String phone) {
        // get() only ever creates a UserLiveData, so the cast holds.
        UserLiveData liveData = (UserLiveData) get();
        liveData.updateUser(firstName, lastName, secondName, email, phone);
    }

    public void revokeAuthVector(String vector) {
        UserLiveData liveData = (UserLiveData) get();
        liveData.revokeAuthVector(vector);
    }

    public void updateUserProfile(Map<String, String> aboutParams, byte[] avatarParam) {
        UserLiveData liveData = (UserLiveData) get();
        liveData.updateUserProfile(aboutParams, avatarParam);
    }

    /**
     * Reads userLiveData and its value directly, so get() must have been called and a value posted
     * first. Returns true when the nickname, the URI's string form or the description differs from
     * the held user, and false when no user is held.
     */
    public boolean hasUserChanged(String nickname, String profileLink, String about) {
        LiveDataModel<User> model = userLiveData.getValue();
        User user = model.value;
        if (user == null) {
            return false;
        }
        if (!nickname.equals(user.getNickname()) ||
                !profileLink.equals(user.getUri().toString()) ||
                !about.equals(user.getDescription())) {
            return true;
        }

        return false;
    }

    public void updateEmail(String email) {
        UserLiveData liveData = (UserLiveData) get();
        liveData.updateEmail(email);
    }

    public void reloadUser() {
        UserLiveData liveData = (UserLiveData) get();
        liveData.reloadUser();
    }

    public LiveData<LiveDataModel<User>> get() {
        if (userLiveData == null) {
            userLiveData = new UserLiveData();
        }
        return userLiveData;
    }

    public MutableLiveData<byte[]> getImageByteArray() {
        if (imageByteArray == null) {
            imageByteArray = new MutableLiveData<>();
        }
        return imageByteArray;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setImageByteArray(byte[] byteArray) {
        imageByteArray.setValue(byteArray);
    }

    public void setNumUnreadMessages(int numUnreadMessages) {
        UserLiveData liveData = (UserLiveData) get();
        liveData.setNumUnreadMessages(numUnreadMessages);
    }
}
