/*
 * Rebuilds a CheckoutTicket from a Parcel by reading one string, parsing it as a JSON tree with
 * the shared Model mapper and passing the tree to CheckoutTicket.fromJson. Only the fields
 * fromJson reads are restored; winner id and hash come back at their defaults.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class CheckoutTicketCreator
        implements Parcelable.Creator {

    @Override
    public CheckoutTicket createFromParcel(Parcel source) {
        return readCheckoutTicket(source);
    }

    @Override
    public CheckoutTicket[] newArray(int size) {
        return createArray(size);
    }

    /*
     * Unmarshalling
     *
     */
    public CheckoutTicket readCheckoutTicket(Parcel source) {

        ObjectMapper mapper = Model.getObjectMapper();
        CheckoutTicket ct = null;
        // Any failure, including a missing ticketId, is caught and handed to Timber.e, giving null.
        try {
            ct = CheckoutTicket.fromJson((mapper.readTree(source.readString())));
        } catch (Exception e) {
            Timber.e(e, "Deserializing CheckoutTicket failed ");
        }
        return ct;
    }

    public CheckoutTicket[] createArray(int size) {
        // Backs newArray, and every slot starts null.
        return new CheckoutTicket[size];
    }
}
