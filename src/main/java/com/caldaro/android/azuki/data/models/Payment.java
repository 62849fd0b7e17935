/*
 * Holds one payment: a currency code, a string map of extra payment data and the chosen payment
 * method. Availability is delegated to the method, which inspects the data map, so a payment with
 * no method is never available. Jackson builds it through setters, with the method's concrete type
 * chosen by PaymentMethodDeserializer, and parceling carries the whole payment as one JSON string.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.caldaro.android.azuki.data.deserializers.PaymentMethodDeserializer;

import java.util.HashMap;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment extends Model {
    private String currencyCode;

    private HashMap<String, String> data;

    private PaymentMethod paymentMethod;

    /**
     * Parses the parcel's single JSON string and maps it back through Jackson; failures are logged
     * and yield null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Payment createFromParcel(Parcel in) {
            ObjectMapper objectMapper = Model.getObjectMapper();
            try {
                JsonNode node = objectMapper.readTree(in.readString());
                Payment tempEvent = objectMapper.readValue(node.traverse(), Payment.class);
                return tempEvent;
            } catch (Exception e) {
                Logger.log(e, "Deserializing Payment failed ");
            }
            return null;
        }

        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Starts with no currency; the data map is always created, so putData and getDataValue work at
     * once.
     */
    public Payment() {
        this(null);
    }

    public Payment(String currencyCode) {
        this.currencyCode = currencyCode;
        data = new HashMap<String, String>();
    }

    public void putData(String key, String value) {
        data.put(key, value);
    }

    public String getDataValue(String key) {
        return data.get(key);
    }

    /**
     * Example: with a PayPal Express method this is true only after putData has stored a non-empty
     * paypalNonce.
     */
    @JsonIgnore
    public boolean isPaymentAvailable() {
        if (paymentMethod == null) {
            return false;
        }
        return paymentMethod.isAvailable(data);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Returns the live map, so a caller's changes affect this payment.
     */
    public HashMap<String, String> getData() {
        return data;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    @JsonIgnore
    public boolean hasPaymentMethod() {
        return paymentMethod != null;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Merges into the existing map instead of replacing it, so keys missing from the argument are
     * kept, while a null argument clears everything by installing a new empty map. Example: {a=1}
     * merged with {b=2} gives {a=1, b=2}.
     */
    public void setData(HashMap<String, String> data) {
        if (this.data == null || data == null) {
            this.data = new HashMap<String, String>();
        } else {
            for (String key : data.keySet()) {
                this.data.put(key, data.get(key));
            }
        }
    }

    // PaymentMethod is abstract: the deserializer picks its concrete type from the code.
    @JsonDeserialize(using = PaymentMethodDeserializer.class)
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
