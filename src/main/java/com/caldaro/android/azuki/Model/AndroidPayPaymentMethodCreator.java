/*
 * Rebuilds AndroidPayPaymentMethod objects from a Parcel in three steps: read one string, parse it
 * as a JSON tree with the shared Model mapper, then hand the tree to fromJson2. The MaskedWallet
 * is not part of that JSON. A restored object therefore starts without one and fails validate
 * until a wallet is set again.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

final class AndroidPayPaymentMethodCreator implements Parcelable.Creator {

    @Override
    public AndroidPayPaymentMethod createFromParcel(Parcel source) {
        return readAndroidPayPaymentMethod(source);
    }

    @Override
    public AndroidPayPaymentMethod[] newArray(int size) {
        return createArray(size);
    }


    /*
     * Unmarshalling
     *
     */

    public AndroidPayPaymentMethod readAndroidPayPaymentMethod(Parcel source) {
        ObjectMapper mapper = Model.getObjectMapper();
        AndroidPayPaymentMethod paymentMethod = null;
        // Any parse failure or missing field is caught and handed to Timber.e, so the caller gets
        // null instead of an exception.
        try {
            paymentMethod = AndroidPayPaymentMethod.fromJson2((mapper.readTree(source.readString())));
        } catch (Exception e) {
            Timber.e(e, "Deserializing AndroidPayPaymentMethod failed ");
        }
        return paymentMethod;
    }


    /**
     * Backs newArray, and every slot starts null.
     */
    public AndroidPayPaymentMethod[] createArray(int size) {
        return new AndroidPayPaymentMethod[size];
    }
}
