/*
 * Holds the fee settings that BundleAttendance.calculateNetPrice applies: a flat fee, a per-ticket
 * fee, a commission rate, a premium rate and a premium threshold. Each one is bound from a
 * snake_case JSON key. The defaults are zero fees and a threshold of 1.0, so missing keys mean no
 * fees, and any price above face value counts as premium. Unparcelling reads a JSON string and
 * binds it through the ObjectMapper that Model provides.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BundleConfig extends Model {

    private float otherFlatFee = 0.0f;
    private float perTicketFee = 0.0f;
    /**
     * The rates are used as plain multipliers, so 0.1 takes 10% of the premium or the base amount,
     * while 10 would take ten times it.
     */
    private float resalePremiumPercentage = 0.0f;
    /**
     * A multiplier on the face price: 1.5 means only prices above 150% of face value earn a
     * premium.
     */
    private float resalePremiumThreshold = 1.0f;
    private float commissionPercentage = 0.0f;

    @JsonProperty("commission_percentage")
    public float getCommissionPercentage() {
        return commissionPercentage;
    }

    @JsonProperty("other_flat_fee")
    public float getOtherFlatFee() {
        return otherFlatFee;
    }

    @JsonProperty("per_ticket_fee")
    public float getPerTicketFee() {
        return perTicketFee;
    }

    @JsonProperty("resale_premium_percentage")
    public float getResalePremiumPercentage() {
        return resalePremiumPercentage;
    }

    @JsonProperty("resale_premium_threshold")
    public float getResalePremiumThreshold() {
        return resalePremiumThreshold;
    }

    @JsonProperty("commission_percentage")
    public void setCommissionPercentage(float commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
    }

    @JsonProperty("other_flat_fee")
    public void setOtherFlatFee(float otherFlatFee) {
        this.otherFlatFee = otherFlatFee;
    }

    @JsonProperty("per_ticket_fee")
    public void setPerTicketFee(float perTicketFee) {
        this.perTicketFee = perTicketFee;
    }

    @JsonProperty("resale_premium_percentage")
    public void setResalePremiumPercentage(float resalePremiumPercentage) {
        this.resalePremiumPercentage = resalePremiumPercentage;
    }

    @JsonProperty("resale_premium_threshold")
    public void setResalePremiumThreshold(float resalePremiumThreshold) {
        this.resalePremiumThreshold = resalePremiumThreshold;
    }

    /**
     * Expects the parcel's next value to be a JSON string. On any parse or binding error it logs
     * and returns null, so callers must cope with a null config.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public BundleConfig createFromParcel(Parcel source) {
            JsonNode tree;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                tree = mapper.readTree(source.readString());

                return mapper.readValue(tree.traverse(), BundleConfig.class);
            } catch (Exception e) {
                Timber.e(e, "Deserializing BundleConfig failed ");
            }

            return null;
        }

        @Override
        public BundleConfig[] newArray(int size) {
            return new BundleConfig[size];
        }
    };
}
