package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

/**
 * On any parse failure the exception goes to Timber.e and null is returned, so callers get a null
 * UserPodProfile instead of an exception.
 */
final class UserPodProfileCreator implements Parcelable.Creator {
    @Override
    public UserPodProfile createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public UserPodProfile[] newArray(int i) {
        return createArray(i);
    }

    public UserPodProfile readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();
        UserPodProfile userPod = null;

        try {
            // Reads a single JSON string from the parcel and binds it through a tree.
            JsonNode tree = mapper.readTree(p.readString());
            userPod = mapper.readValue(tree.traverse(), UserPodProfile.class);
        } catch (Exception e) {
            Timber.e(e, "Deserializing UserPodProfile failed ");
        }

        return userPod;
    }

    public UserPodProfile[] createArray(int i) {
        return new UserPodProfile[i];
    }
}
