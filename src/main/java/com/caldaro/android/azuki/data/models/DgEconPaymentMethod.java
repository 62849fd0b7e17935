/*
 * Models a payment method that is built from JSON or rebuilt from a Parcel holding JSON text. It
 * reports itself available only when the caller supplies a plausible phone number, and its code
 * string is fixed.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DgEconPaymentMethod extends PaymentMethod {
    /**
     * Streams the parsed node back through the shared mapper to build an instance. Any mapping
     * error is logged and becomes a null return, so callers must check for null.
     */
    public static DgEconPaymentMethod fromJsonNode(JsonNode json) {
        ObjectMapper mapper = Model.getObjectMapper();
        JsonParser parser = json.traverse();
        try {
            return mapper.readValue(parser, DgEconPaymentMethod.class);
        } catch (Exception e) {
            Logger.logError(e, "Deserializing DgEconPaymentMethod failed ");
            return null;
        }
    }

    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                @Override
                public DgEconPaymentMethod createFromParcel(Parcel source) {
                    ObjectMapper mapper = Model.getObjectMapper();
                    try {
                        // Expects the next parcel entry to be JSON text. A text parse failure is
                        // caught below, and mapping failures are already absorbed by fromJsonNode,
                        // so both end in null.
                        JsonNode json = mapper.readTree(source.readString());
                        return DgEconPaymentMethod.fromJsonNode(json);
                    } catch (Exception e) {
                        Logger.logError(e, "Deserializing DgEconPaymentMethod failed ");
                        return null;
                    }
                }

                @Override
                public DgEconPaymentMethod[] newArray(int size) {
                    return new DgEconPaymentMethod[size];
                }
            };

    @Override
    public boolean isAvailable(HashMap<String, String> additionalParams) {
        String phone = additionalParams.get("phone");
        // All four checks must hold. Length counts separators too, so "555-123-45" has ten
        // characters and passes the length test, while a nine-character number fails even if the
        // pattern matches.
        return (phone != null
                && !TextUtils.isEmpty(phone)
                && Patterns.PHONE.matcher(phone).matches()
                && phone.length() >= 10);
    }

    @Override
    public String getCode() {
        // Constant, so every instance reports the same code.
        return "DgEcon";
    }
}
