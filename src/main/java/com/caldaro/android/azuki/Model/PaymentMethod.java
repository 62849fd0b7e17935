/*
 * Abstract base for the payment options a Payment can use. Each option has a code, a display
 * label, string metadata and a validate check over a Payment's data map. The CREATOR acts as a
 * dispatcher: it looks at the JSON string in the parcel and picks a concrete subclass from the
 * "code" and "android_pay" fields. It then rewinds the parcel so that subclass's CREATOR reads the
 * same string again. getLogoId gives 0 as a default that subclasses may override.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class PaymentMethod extends Model {

    private String code;
    private String label;
    /**
     * Protected so that subclass constructors can set up their own map; the concrete subclasses
     * shown start it as an empty HashMap.
     */
    protected Map<String, String> metadata;

    public final static Creator CREATOR = new Creator() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            // Remember the position so the concrete creator can re-read the same JSON string
            int dataPosition = source.dataPosition();
            ObjectMapper objectMapper = Model.getObjectMapper();
            try {
                // This read moves the parcel past the string. The position saved above is what
                // lets a subclass creator read it again from the start.
                JsonNode json = objectMapper.readTree(source.readString());
                JsonNode codeNode = json.get("code");
                JsonNode androidPayNode = json.get("android_pay");
                if (codeNode != null) {
                    String code = codeNode.textValue();
                    Object method;
                    if (code != null) {
                        // A true "android_pay" picks the Android Pay creator first. The code
                        // checks below still run, and if the code also matches Stripe or DgEcon,
                        // their result replaces that choice.
                        if (androidPayNode != null && androidPayNode.booleanValue()) {
                            source.setDataPosition(dataPosition);
                            method = AndroidPayPaymentMethod.CREATOR.createFromParcel(source);
                        } else {
                            method = null;
                        }
                        // The regex must match the whole code: "StripeUSD" matches, but a bare
                        // "Stripe" does not, because \w+ needs at least one more word character.
                        // DgEcon is compared without regard to case.
                        if (code.matches("Stripe\\w+")) {
                            source.setDataPosition(dataPosition);
                            method = StripePaymentMethod.CREATOR.createFromParcel(source);
                        } else if (code.equalsIgnoreCase("DgEcon")) {
                            source.setDataPosition(dataPosition);
                            method = DgEconPaymentMethod.CREATOR.createFromParcel(source);
                        }
                    } else {
                        method = null;
                    }
                    // method is null when the code is not text, when no branch matched, or when
                    // the chosen subclass creator itself returned null. All of these fall through
                    // to the null return below.
                    if (method != null) {
                        return (PaymentMethod) method;
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Deserializing PaymentMethod failed ");
                // Rewinds and consumes the string once, so the parcel ends just after this object
                // however far parsing got. Values written after it can then still be read in
                // order.
                source.setDataPosition(dataPosition);
                source.readString();
            }
            return null;
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @JsonIgnore
    abstract public boolean validate(HashMap<String, String> data);

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    @JsonIgnore
    public int getLogoId() {
        // Default of 0 for methods that supply no logo resource.
        return 0;
    }
}
