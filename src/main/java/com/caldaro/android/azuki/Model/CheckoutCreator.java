/*
 * Restores a Checkout from a Parcel by reading one JSON string, parsing it with the shared Model
 * mapper and binding the tree to Checkout through its Jackson annotations. Fields marked
 * JsonIgnore, such as validQuantity, come back at their defaults after this round trip.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class CheckoutCreator
        implements Parcelable.Creator {

    @Override
    public Checkout createFromParcel(Parcel source) {
        return readCheckout(source);
    }

    @Override
    public Checkout[] newArray(int size) {
        return createArray(size);
    }

    /*
     * Unmarshalling
     *
     */
    public Checkout readCheckout(Parcel source) {

        ObjectMapper mapper = Model.getObjectMapper();
        Checkout checkout = null;
        // Any failure is caught and handed to Timber.e, and the result is then null.
        try {
            // The tickets property is bound through CheckoutsTicketDeserializer, as the annotation
            // on setCheckoutTickets requires.
            checkout = mapper.readValue(mapper.readTree(source.readString()).traverse(), Checkout.class);

        } catch (Exception e) {
            Timber.e(e, "Deserializing Checkout failed ");
        }
        return checkout;
    }

    public Checkout[] createArray(int size) {
        // Backs newArray, and every slot starts null.
        return new Checkout[size];
    }
}
