/*
 * Rebuilds UserUserProfile objects from a Parcel by reading one string and binding it as JSON with
 * the shared Model mapper; the Creator methods delegate to readFromParcel and createArray.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class UserUserProfileCreator implements Parcelable.Creator {
    @Override
    public UserUserProfile createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public UserUserProfile[] newArray(int i) {
        return createArray(i);
    }

    public UserUserProfile readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();
        UserUserProfile ur = null;

        try {
            // Exactly one string is consumed and parsed to a tree before binding, including the
            // nested user.
            JsonNode tree = mapper.readTree(p.readString());
            ur = mapper.readValue(tree.traverse(), UserUserProfile.class);
        } catch (Exception e) {
            // Logged and swallowed, so a malformed string makes createFromParcel return null
            // rather than throw.
            Timber.e(e, "Deserializing UserUserProfile failed ");
        }

        return ur;
    }

    public UserUserProfile[] createArray(int i) {
        return new UserUserProfile[i];
    }
}
