/*
 * Models a ticket type offered for resale, with a currency code, a minimum price, a display name
 * and a ticket id that maps to the JSON key "id". Display helpers split the name on wide gaps and
 * format the minimum in its currency. The creator rebuilds an instance from a parcel holding one
 * JSON string and fails hard on bad input.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResaleTicket extends Model {

    private String currency;

    private float min;

    private String name;

    private int ticketId;

    public String getCurrency() {

        return currency;
    }

    public float getMin() {

        return min;
    }

    public String getName() {

        return name;
    }

    @JsonIgnore
    public String getAnnotatedName() {

        String annotated_name = getName();

        // A null name stays null. Otherwise each run of three or more whitespace characters, line
        // breaks included, becomes one newline, so "VIP   Front row" turns into "VIP\nFront row"
        // while a double space is kept.
        if (annotated_name == null) {
            return null;
        }

        // Show line break when there is gap
        annotated_name = annotated_name.replaceAll("\\s{3,}", "\n");

        return annotated_name;
    }

    /**
     * Both accessors are bound to "id", so the JSON id fills ticketId and is written back under
     * that name.
     */
    @JsonProperty("id")
    public int getTicketId() {

        return ticketId;
    }

    public void setCurrency(String currency) {

        this.currency = currency;
    }

    public void setMin(float min) {

        this.min = min;
    }

    public void setName(String name) {

        this.name = name;
    }

    @JsonProperty("id")
    public void setTicketId(int ticket_id) {

        this.ticketId = ticket_id;
    }

    /**
     * currency must be a valid ISO 4217 code or null; Currency.getInstance throws on unknown
     * codes. A null currency keeps the default locale's currency.
     */
    @JsonIgnore
    public CharSequence getFormattedMin() {

        Currency instance = currency != null ? Currency.getInstance(currency) : null;
        NumberFormat formatter = NumberFormat.getCurrencyInstance();

        if (instance != null) {
            formatter.setCurrency(instance);
        }

        if (instance != null) {
            // Runs only when a currency was given, since getInstance either returned an instance
            // or threw; a null currency keeps the default fraction digits.
            formatter.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(currency));
        }

        return formatter.format(getMin());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ResaleTicket createFromParcel(Parcel parcel) {

            ResaleTicket resale_ticket = null;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                // Reads the whole JSON string for this object and binds it through the mapper;
                // unknown fields are skipped because of the class annotation.
                JsonNode rootNode = mapper.readTree(parcel.readString());
                resale_ticket = mapper.readValue(rootNode.traverse(), ResaleTicket.class);
            } catch (Exception e) {
                // Any deserialization failure is logged and rethrown,
                // so it crashes instead of being ignored

                Logger.error(e, "Deserializnig ResaleTicket failed");

                throw new RuntimeException(e);
            }

            return resale_ticket;
        }

        @Override
        public ResaleTicket[] newArray(int size) {

            return new ResaleTicket[size];
        }
    };

}
