/*
 * Payment holds a currency code, a payment method and a map of extra string data, and passes
 * between Android components as JSON text inside a Parcel. CREATOR rebuilds a Payment by parsing
 * that text with the shared Model mapper; if parsing fails, it logs the error and returns null.
 * setData merges into the existing map instead of replacing it. isComplete hands the data map to
 * the payment method to validate.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.caldaro.android.Azuki.Model.Deserializers.PaymentMethodDeserializer;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Unknown JSON fields are skipped, so extra fields in the input don't make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment extends Model {

    private String currencyCode;
    private PaymentMethod paymentMethod;
    private HashMap<String, String> data = new HashMap<String, String>();

    public final static Creator CREATOR = new Creator() {
        @Override
        public Payment createFromParcel(Parcel source) {
            ObjectMapper objectMapper = Model.getObjectMapper();
            Payment payment;
            try {
                // The string is parsed into a tree and then bound to Payment; any exception from
                // either step is caught below.
                payment = objectMapper.readValue(objectMapper.readTree(source.readString()).traverse(), Payment.class);
            } catch (Exception e) {
                Timber.e(e, "Deserializing Payment failed ");
                payment = null;
            }
            return payment;
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public Payment() {
        this(null);
    }

    public Payment(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    // PaymentMethod is abstract: the deserializer picks its concrete type from the code.
    @JsonDeserialize(using = PaymentMethodDeserializer.class)
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public HashMap<String, String> getData() {
        return data;
    }

    /**
     * Keys in the argument overwrite equal keys and other entries are kept. If either map is null,
     * data becomes a new empty map, so passing null clears every entry.
     */
    public void setData(HashMap<String, String> data) {
        // Merge new data into existing data object
        if (this.data != null && data != null) {
            for (String key : data.keySet()) {
                this.data.put(key, data.get(key));
            }
        } else {
            this.data = new HashMap<String, String>();
        }

    }

    public String getDataValue(String key) {
        return data.get(key);
    }

    public void putData(String key, String value) {
        data.put(key, value);
    }

    /**
     * Keeps this derived flag out of serialized JSON.
     */
    @JsonIgnore
    public boolean isComplete() {
        // Without a payment method the payment is never complete.
        return paymentMethod == null ? false : paymentMethod.validate(data);
    }

}
