/*
 * Holds a resale ticket offer with an id, name, currency code and minimum price, which Jackson
 * fills from JSON shaped like the class comment's example. The JSON key id maps onto ticketId, and
 * unknown keys are ignored. Two JsonIgnore getters give display forms: the name with wide gaps
 * turned into line breaks, and the minimum price formatted as money in the ticket's currency. The
 * Parcelable creator rebuilds an instance by reading one JSON string from the parcel and binding
 * it with the shared mapper.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;

import timber.log.Timber;

/**
 * Resale ticket object
 *
 * {
         "id": 250,
         "name": "Wadda Wada",
         "currency": "USD",
         "min": 9
     }
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResaleTicket extends Model {

    private int ticketId;
    private String name;
    private String currency;
    private float min;

    @JsonProperty("id")
    public int getTicketId() {
        return ticketId;
    }

    /**
     * Annotate name so that it breaks lines on wide spaces
     */
    @JsonIgnore()
    public String getAnnotatedName() {

        String name = getName();
        if (name == null) {
            return null;
        }

        // Runs of three or more whitespace characters become a single newline, so "Day  One
        // Pass" becomes "Day  One\nPass", while gaps of one or two characters stay.
        return name.replaceAll("\\s{3,}", "\n");
    }

    public String getCurrency() {
        return currency;
    }

    @JsonIgnore()
    public CharSequence getFormattedMin() {

        // A null code leaves the locale's default currency in the formatter, and a code that is
        // not ISO 4217 makes Currency.getInstance throw IllegalArgumentException.
        Currency currencyInstance = currency != null ? Currency.getInstance(currency) : null;

        NumberFormat format = NumberFormat.getCurrencyInstance();

        if (currencyInstance != null) {
            format.setCurrency(currencyInstance);
        }

        if (currencyInstance != null) {
            // The number of fraction digits comes from CurrencyUtil for this code; without a
            // currency, the locale format's default number of digits applies.
            format.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(currency));
        }

        return format.format(getMin());
    }

    public float getMin() {
        return min;
    }

    public String getName() {
        return name;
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
    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public ResaleTicket createFromParcel(Parcel parcel) {

            ObjectMapper objectMapper = Model.getObjectMapper();

            try {
                // The string is parsed to a tree and then bound to ResaleTicket, so malformed JSON
                // and binding errors both surface here.
                return objectMapper.readValue(objectMapper.readTree(parcel.readString()).traverse(), ResaleTicket.class);
            }
            catch (Exception e) {
                Timber.e(e, "Deserializnig ResaleTicket failed");
                // The failure is rethrown unchecked because createFromParcel declares no checked
                // exceptions.
                throw new RuntimeException(e);
            }
        }

        @Override public ResaleTicket[] newArray(int i) {
            return new ResaleTicket[i];
        }
    };

}
