/*
 * Rebuilds UserEventProfile objects from a Parcel: one string is read, parsed as JSON by the
 * shared Model mapper and bound to the class, together with any nested user, event and unlocked
 * contents.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

/**
 * A parse failure is passed to Timber.e and swallowed, so createFromParcel then returns null rather
 * than throwing.
 */
final class UserEventProfileCreator implements Parcelable.Creator {
    @Override
    public UserEventProfile createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public UserEventProfile[] newArray(int i) {
        return createArray(i);
    }

    public UserEventProfile readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();
        UserEventProfile userEvent = null;

        try {
            // Only one string is consumed, so the parcel must hold this object's JSON as a single
            // string at this position.
            JsonNode tree = mapper.readTree(p.readString());
            userEvent = mapper.readValue(tree.traverse(), UserEventProfile.class);
        } catch (Exception e) {
            Timber.e(e, "Deserializing UserEventProfile failed ");
        }

        return userEvent;
    }

    /**
     * Returns an array of nulls of the requested size for the caller to fill.
     */
    public UserEventProfile[] createArray(int i) {
        return new UserEventProfile[i];
    }
}
