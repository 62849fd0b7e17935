/*
 * Rebuilds User objects from a Parcel by reading one JSON string and binding it with the shared
 * Model mapper.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class UserCreator implements Parcelable.Creator {
    @Override
    public Model createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public Model[] newArray(int i) {
        return createArray(i);
    }

    public User readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();
        User user = null;

        try {
            JsonNode tree = mapper.readTree(p.readString());
            user = mapper.readValue(tree.traverse(), User.class);
        } catch (Exception e) {
            // The exception is logged and swallowed, so a bad string makes createFromParcel return
            // null instead of throwing.
            Timber.e(e, "Deserializing user failed ");
        }

        return user;
    }

    public User[] createArray(int i) {
        return new User[i];
    }
}
