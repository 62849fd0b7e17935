/*
 * Rebuilds TicketTransfer objects from a Parcel by reading one string and binding it as JSON with
 * the shared Model mapper; createFromParcel and newArray simply delegate to readFromParcel and
 * createArray.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class TicketTransferCreator implements Parcelable.Creator {
    @Override
    public TicketTransfer createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public TicketTransfer[] newArray(int i) {
        return createArray(i);
    }

    public TicketTransfer readFromParcel(Parcel p) {
        ObjectMapper mapper = Model.getObjectMapper();

        try {
            // The string is parsed to a tree first and then bound from that tree, so malformed
            // JSON throws inside the try.
            JsonNode tree = mapper.readTree(p.readString());
            return mapper.readValue(tree.traverse(), TicketTransfer.class);
        } catch (Exception e) {
            Timber.e(e, "Deserializing TicketTransfer failed ");
            // A failure is logged and rethrown unchecked, so a bad parcel stops the unparcelling
            // caller rather than yielding null.
            throw new RuntimeException(e);
        }
    }

    public TicketTransfer[] createArray(int i) {
        return new TicketTransfer[i];
    }
}
