/*
 * Models a Stripe payment method paid through Google's wallet, whose availability is a flag set
 * from outside rather than derived from event data. It is rebuilt from JSON by fromJsonNode, both
 * for parcels and when called directly, keeping only code, label and publishable key. It holds a
 * MaskedWallet that JSON mapping skips.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.wallet.MaskedWallet;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class AndroidPayPaymentMethod extends StripePaymentMethod {
    private boolean gpayResult;
    private MaskedWallet maskedWallet;

    /**
     * A parcel carries the method as one JSON string; failure to parse or build is logged and
     * yields null.
     */
    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public AndroidPayPaymentMethod createFromParcel(Parcel source) {
            ObjectMapper mapper = Model.getObjectMapper();
            try {
                return AndroidPayPaymentMethod.fromJsonNode(mapper.readTree(source.readString()));
            } catch (Exception e) {
                Logger.log(e, "Deserializing AndroidPayPaymentMethod failed ");
                return null;
            }
        }

        @Override
        public AndroidPayPaymentMethod[] newArray(int size) {
            return new AndroidPayPaymentMethod[size];
        }
    };


    public static AndroidPayPaymentMethod fromJsonNode(JsonNode root) {
        AndroidPayPaymentMethod method;
        // Requires "code", "label" and "metadata.publishable_key" keys, and the code must start
        // with "Stripe". The prefix is cut here and re-added upper-cased by the constructor, so
        // "StripeAndroidpay" becomes "StripeANDROIDPAY".
        String code = root.get("code").textValue();
        String name = root.get("label").textValue();
        String publishableKey = root.get("metadata").get("publishable_key").textValue();
        String stripeType = code.substring("Stripe".length());
        method = new AndroidPayPaymentMethod(stripeType, name);
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put("publishable_key", publishableKey);
        // The metadata map holds only the publishable key; other metadata entries in the node are
        // not kept.
        method.setMetadata(metadata);

        return method;
    }

    public AndroidPayPaymentMethod(String code, String label) {
        // A null label, as from a non-text "label" node, falls back to "Android Pay".
        super("Stripe" + code.toUpperCase(), (label == null ? "Android Pay" : label), null);
    }

    public AndroidPayPaymentMethod(StripePaymentMethod method) {
        super(method.getCode(), method.getLabel(), method.getMetadata());
    }

    @Override
    public boolean isAvailable(HashMap<String, String> eventInfo) {
        return gpayResult;
    }

    /**
     * Accepts an "android_pay" JSON property and discards its value.
     */
    @JsonProperty("android_pay")
    public void setAndroidPay(boolean unused) {
    }

    public void setGpayResult(boolean gpayResult) {
        this.gpayResult = gpayResult;
    }

    @JsonIgnore
    public MaskedWallet getMaskedWallet() {
        return maskedWallet;
    }

    @JsonIgnore
    public void setMaskedWallet(MaskedWallet maskedWallet) {
        this.maskedWallet = maskedWallet;
    }

}
