/*
 * Holds the code, label and string metadata shared by payment method types, and rebuilds the right
 * concrete type from a parcel. The parcel holds one JSON string. The creator parses it once to
 * inspect the code and android_pay fields, then rewinds the parcel and hands it to the chosen
 * subclass creator, which reads the same string again. When nothing matches or parsing fails, the
 * result is null and the parcel is left past that string.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class PaymentMethod extends Model {

    protected Map<String, String> metadata;

    private String code;

    private String label;

    /**
     * Returns the stored map itself, so changes made through it show up in later serialization.
     */
    public Map<String, String> getMetadata() {

        return metadata;
    }

    @Deprecated
    @JsonIgnore
    abstract public boolean isAvailable(HashMap<String, String> availableMethods);

    public String getCode() {

        return code;
    }

    public String getLabel() {

        return label;
    }

    /**
     * Returns 0 here and is excluded from JSON output.
     */
    @JsonIgnore
    public int getLogoId() {
        return 0;
    }

    public void setCode(String code) {

        this.code = code;
    }

    public void setLabel(String label) {

        this.label = label;
    }

    public void setMetadata(Map<String, String> metadata) {

        this.metadata = metadata;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public PaymentMethod createFromParcel(Parcel parcel) {

            PaymentMethod payment_method = null;
            // Remembered so each branch and the error path can rewind to where the JSON string
            // begins.
            int start_position = parcel.dataPosition();
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                JsonNode root = mapper.readTree(parcel.readString());
                JsonNode code = root.get("code");
                JsonNode android_pay = root.get("android_pay");

                // Pick the concrete subclass from the serialized "code" and "android_pay" fields
                if (code != null) {
                    // textValue gives null when code is not a JSON string, which skips every
                    // branch and returns null.
                    String code_string = code.textValue();
                    Object object = null;

                    if (code_string != null) {

                        if (android_pay != null && android_pay.booleanValue()) {
                            parcel.setDataPosition(start_position);
                            object = AndroidPayPaymentMethod.CREATOR.createFromParcel(parcel);
                        }

                        // The whole code must match, so "StripeCard" matches while a bare "Stripe"
                        // does not, because at least one word character must follow.
                        if (code_string.matches("Stripe\\w+")) {
                            parcel.setDataPosition(start_position);
                            object = StripePaymentMethod.CREATOR.createFromParcel(parcel);
                        } else if (code_string.equalsIgnoreCase("DgEcon")) {
                            parcel.setDataPosition(start_position);
                            object = DgEconPaymentMethod.CREATOR.createFromParcel(parcel);
                        }
                    }

                    if (object != null) {
                        payment_method = (PaymentMethod) object;
                    }
                }
            } catch (Exception e) {

                Logger.error(e, "Deserializing PaymentMethod failed ");
                // Rewinds and skips the string so the parcel ends past this entry even if the
                // failure came partway through a subclass read, keeping later reads aligned.
                parcel.setDataPosition(start_position);
                parcel.readString();
            }

            return payment_method;
        }

        @Override
        public PaymentMethod[] newArray(int size) {

            return new PaymentMethod[size];
        }
    };
}
