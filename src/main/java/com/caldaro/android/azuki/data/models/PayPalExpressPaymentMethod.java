/*
 * Payment method for PayPal Express whose code carries an optional currency suffix. The code is
 * PaypalExpress for JPY and PaypalExpress followed by the upper-case currency otherwise.
 * fromJsonNode reverses this by taking everything after that 13-character prefix, so
 * PaypalExpressUSD gives currency USD and builds the same code again. The method counts as
 * available only once the payment data holds a non-empty paypalNonce.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class PayPalExpressPaymentMethod extends PaymentMethod {
    /**
     * Reads one JSON string from the parcel and rebuilds the method through fromJsonNode; failures
     * are logged and return null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public PayPalExpressPaymentMethod createFromParcel(Parcel in) {
                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    JsonNode node = objectMapper.readTree(in.readString());
                    PayPalExpressPaymentMethod tempEvent = fromJsonNode(node);
                    return tempEvent;
                } catch (Exception e) {
                    Logger.log(e, "Deserializing PayPalExpressPaymentMethod failed ");
                }
                return null;
            }

            public PayPalExpressPaymentMethod[] newArray(int size) {
                return new PayPalExpressPaymentMethod[size];
            }
        };

    /**
     * Gives the inherited metadata an empty map so it is non-null before any setter replaces it.
     */
    protected PayPalExpressPaymentMethod() {
        super();
        this.metadata = new HashMap<String, String>();
    }

    /**
     * The node must have code, label and a metadata object with client_id and configuration, or a
     * NullPointerException is thrown; only those two metadata keys are kept.
     */
    public static PayPalExpressPaymentMethod fromJsonNode(JsonNode node) {
        String code = node.get("code").textValue();
        String label = node.get("label").textValue();
        JsonNode metadata = node.get("metadata");
        String clientId = metadata.get("client_id").textValue();
        String configuration = metadata.get("configuration").textValue();

        String currencyCode;
        // A code no longer than the prefix is the bare PaypalExpress code, which stands for JPY.
        if (code.length() > 13) {
            currencyCode = code.substring(13);
        } else {
            currencyCode = "JPY";
        }
        PayPalExpressPaymentMethod cm = new PayPalExpressPaymentMethod(currencyCode, label);
        Map<String, String> mapMetadata = new HashMap<String, String>();
        mapMetadata.put("client_id", clientId);
        mapMetadata.put("configuration", configuration);
        cm.setMetadata(mapMetadata);
        return cm;
    }

    @Override
    public int getLogoId() {
        return super.getLogoId();
    }

    @Override
    public boolean isAvailable(HashMap<String, String> data) {
        // data must be non-null; the nonce is the only entry consulted.
        String nonce = data.get("paypalNonce");
        if (nonce == null || nonce.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public PayPalExpressPaymentMethod(String currencyCode, String label) {
        this();
        // Upper-casing comes before the JPY check, so jpy also gives the bare code; a null label
        // falls back to PayPal.
        currencyCode = currencyCode.toUpperCase();
        if (currencyCode.equals("JPY")) {
            setCode("PaypalExpress");
        } else {
            setCode("PaypalExpress" + currencyCode.toUpperCase());
        }
        if (label == null) {
            label = "PayPal";
        }
        setLabel(label);
    }
}
