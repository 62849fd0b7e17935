/*
 * Wraps a Stripe-backed payment method for Android Pay and carries the MaskedWallet that validate
 * checks for; the wallet accessors are JsonIgnore'd. Instances come from one of three places: a
 * copy of another StripePaymentMethod, a provider and label, or fromJson2, which reads the JSON
 * tree that the parcel creator parses.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.wallet.MaskedWallet;

import java.util.HashMap;
import java.util.Map;

public class AndroidPayPaymentMethod extends StripePaymentMethod {

    public static final Parcelable.Creator CREATOR = new AndroidPayPaymentMethodCreator();

    private MaskedWallet maskedWallet;

    /**
     * Copies code, label and metadata only. The wallet starts null, so validate fails until
     * setMaskedWallet is called.
     */
    public AndroidPayPaymentMethod(StripePaymentMethod paymentMethod) {
        setCode(paymentMethod.getCode());
        setLabel(paymentMethod.getLabel());
        setMetadata(paymentMethod.getMetadata());
    }

    @Override
    public boolean validate(HashMap<String,String> data) {
        // The data map is not consulted. The method is valid exactly when a MaskedWallet has been
        // set.
        return (maskedWallet != null);
    }

    public AndroidPayPaymentMethod(String provider, String label) {
        super();
        // The code is "Stripe" plus the upper-cased provider, for example provider "abc" gives
        // "StripeABC". A null provider throws here.
        setCode("Stripe" + provider.toUpperCase());
        if (label == null) {
            label = "Android Pay";
        }
        setLabel(label);
    }

    // Accepts and ignores the android_pay property.
    @JsonProperty("android_pay")
    public void setAndroidPay(boolean androidPay){}

    @JsonIgnore
    public MaskedWallet getMaskedWallet() {
        return maskedWallet;
    }

    @JsonIgnore
    public void setMaskedWallet(MaskedWallet maskedWallet) {
        this.maskedWallet = maskedWallet;
    }

    public static AndroidPayPaymentMethod fromJson2(JsonNode root) {
        // code, label and metadata.publishable_key are all required. JsonNode.get returns null for
        // a missing field, so the chained call throws, and the creator catches that.
        String code = root.get("code").textValue();
        String label = root.get("label").textValue();
        String publishableKey = root.get("metadata").get("publishable_key").textValue();
        // strip the leading "Stripe" prefix from the code
        String provider = code.substring(6);
        // The stripped provider goes back through the constructor, which rebuilds the same code:
        // "StripeABC" becomes "ABC", then "StripeABC" again. A null label becomes "Android Pay".
        AndroidPayPaymentMethod pay = new AndroidPayPaymentMethod(provider, label);
        Map<String, String> metadata = new HashMap<String, String>();
        if (metadata != null) {
            metadata.put("publishable_key", publishableKey);
        }
        // Only the publishable key survives. Any other metadata in the JSON is dropped.
        pay.setMetadata(metadata);
        return pay;
    }

}
