/*
 * Holds the fee settings that BundleAttendance.calculateNetPayout uses to turn an asking price
 * into a seller's payout. Jackson maps the snake_case JSON names onto the fields through the
 * annotated getters and setters, and unknown properties are ignored. Unparceling does not read the
 * fields one by one: the CREATOR expects a single JSON string in the parcel and deserializes it
 * with the mapper from Model.getObjectMapper().
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BundleConfig extends Model {
    /**
     * Fields missing from the JSON keep these defaults, which means no fees of any kind.
     */
    private float otherFlatFee = 0;
    private float perTicketFee = 0;
    private float commissionPercentage = 0;
    private float resalePremiumPercentage = 0;
    /**
     * With a threshold of 1, any asking price above the ticket's face price counts toward a
     * premium.
     */
    private float resalePremiumThreshold = 1;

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
    public float getResalePremiumThreshold() { return resalePremiumThreshold; }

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

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public BundleConfig createFromParcel(Parcel source) {
            ObjectMapper mapper = Model.getObjectMapper();
            try {
                // The string is first parsed into a tree and then bound to BundleConfig, so
                // malformed JSON and binding errors both end up in the catch below.
                JsonNode node = mapper.readTree(source.readString());
                return mapper.readValue(node.traverse(), BundleConfig.class);
            } catch (Exception e) {
                Logger.logError(e, "Deserializing BundleConfig failed ");
                // Any failure is logged and gives null, so callers must handle a null config.
                return null;
            }
        }

        @Override
        public BundleConfig[] newArray(int size) {
            return new BundleConfig[size];
        }
    };
}
