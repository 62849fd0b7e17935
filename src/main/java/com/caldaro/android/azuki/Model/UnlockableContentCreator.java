/*
 * Rebuilds UnlockableContent objects from a Parcel by reading one string and binding it as JSON
 * with the shared Model mapper; the two Creator methods delegate to readFromParcel and
 * createArray.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class UnlockableContentCreator implements Parcelable.Creator {
    @Override
    public UnlockableContent createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public UnlockableContent[] newArray(int i) {
        return createArray(i);
    }

    public UnlockableContent readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();

        try {
            // Exactly one string is consumed, and it must hold this object's JSON; anything else
            // throws inside the try.
            JsonNode tree = mapper.readTree(p.readString());
            return mapper.readValue(tree.traverse(), UnlockableContent.class);
        } catch (Exception e) {
            Timber.e(e, "Deserializing UnlockableContent failed ");
            // The error is logged, then rethrown unchecked, so callers never receive a null
            // result.
            throw new RuntimeException(e);
        }
    }

    public UnlockableContent[] createArray(int i) {
        return new UnlockableContent[i];
    }
}
