/*
 * Rebuilds a Venue from a Parcel by reading two strings in order: the venue's own JSON, then the
 * Country JSON or null that Venue.writeToParcel appended. Both are parsed with the shared Model
 * mapper.
 */
package com.caldaro.android.Azuki.Model;

import com.caldaro.android.azuki.data.models.Country;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class VenueCreator implements Parcelable.Creator {
    @Override
    public Model createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public Model[] newArray(int i) {
        return createArray(i);
    }

    public Venue readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();
        try {
            JsonNode tree = mapper.readTree(p.readString());
            Venue venue = mapper.readValue(tree.traverse(), Venue.class);
            // Must be read after the venue string; null means the venue had no country, and
            // setCountry is then skipped.
            String countryStr = p.readString();
            if (countryStr != null) {
                tree = mapper.readTree(countryStr);
                venue.setCountry(mapper.readValue(tree.traverse(), Country.class));
            }
            return venue;
        } catch (Exception e) {
            Timber.e(e, "Deserializing venue failed ");
            // Failures are rethrown unchecked rather than returning null, so a malformed parcel
            // stops unparcelling.
            throw new RuntimeException(e);
        }
    }

    public Venue[] createArray(int i) {
        return new Venue[i];
    }
}
