/*
 * Holds checkout data as a Jackson bean: tickets, resale tickets, payment methods, discounts,
 * claim, form and currency details. Annotations map several properties to snake_case JSON keys,
 * and payment methods pass through dedicated serializer and deserializer classes. A Parcel is
 * turned back into an instance by reading one JSON string and mapping it, with unknown JSON fields
 * ignored. The resales list is the only collection with mutation helpers, which create it on
 * demand.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.azuki.data.deserializers.PaymentMethodsDeserializer;
import com.caldaro.android.azuki.data.serializers.PaymentMethodsSerializer;

import java.util.ArrayList;
import java.util.Map;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCheckout extends Model {
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                @Override
                public EventCheckout createFromParcel(Parcel source) {
                    ObjectMapper mapper = Model.getObjectMapper();
                    try {
                        JsonNode json = mapper.readTree(source.readString());
                        JsonParser parser = json.traverse();
                        // Works in two steps: readTree fails on malformed JSON text, and readValue
                        // fails on type mismatches such as a non-numeric discount key. Both
                        // failures are logged and yield null instead of throwing.
                        return mapper.readValue(parser, EventCheckout.class);
                    } catch (Exception e) {
                        Logger.logError(e, "Deserializing EventCheckout failed ");
                        return null;
                    }
                }

                @Override
                public EventCheckout[] newArray(int size) {
                    return new EventCheckout[size];
                }
            };
    private Ticket[] tickets;
    private ResaleTicket[] resaleTickets;
    private PaymentMethod[] paymentMethods;
    private boolean promocodeAvailable;
    private boolean splitTicketsEnabled;
    /**
     * Package-private, unlike the other fields. JSON object keys are strings, so Jackson converts
     * each key to an Integer when reading, for example "3" becomes 3.
     */
    Map<Integer, Double> discounts;
    /**
     * Excluded from JSON in both directions by the annotated accessors. An instance rebuilt by
     * createFromParcel therefore always has a null error.
     */
    private Throwable error;
    private String winnerHash;
    /**
     * Stays 0 when the JSON lacks the key. The two booleans likewise stay false when their keys
     * are absent.
     */
    private int maxTicketsPerPurchase;
    private TicketClaim ticketClaim;
    private String currencyCode;
    private ArrayList<Resale> resales;
    private Form2 form2;

    /**
     * Creates the list on first use, so adding works even when the JSON carried no resales.
     */
    @JsonIgnore
    public void addResale(Resale resale) {
        if (this.resales == null) {
            this.resales = new ArrayList<>();
        }
        this.resales.add(resale);
    }

    @JsonProperty("has_promocode")
    public boolean isPromocodeAvailable() {
        return promocodeAvailable;
    }

    @JsonProperty("split_tickets_enabled")
    public boolean isSplitTicketsEnabled() {
        return splitTicketsEnabled;
    }

    /**
     * Leaves resales non-null and empty even if it was null before, so getResales returns an empty
     * list afterwards.
     */
    @JsonIgnore
    public void clearResales() {
        if (this.resales == null) {
            this.resales = new ArrayList<>();
        }
        this.resales.clear();
    }

    @JsonProperty("currency_code")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public Map<Integer, Double> getDiscounts() {
        return discounts;
    }

    @JsonIgnore
    public Throwable getError() {
        return error;
    }

    public Form2 getForm2() {
        return form2;
    }

    @JsonProperty("max_tickets_per_purchase")
    public int getMaxTicketsPerPurchase() {
        return maxTicketsPerPurchase;
    }

    /**
     * Returns the stored array itself, not a copy, as the other getters do. Changes made through
     * it alter this object. Writing this property goes through PaymentMethodsSerializer rather
     * than default bean mapping.
     */
    @JsonProperty("payment_methods")
    @JsonSerialize(using = PaymentMethodsSerializer.class)
    public PaymentMethod[] getPaymentMethods() {
        return paymentMethods;
    }

    @JsonProperty("resale_tickets")
    public ResaleTicket[] getResaleTickets() {
        return resaleTickets;
    }

    public ArrayList<Resale> getResales() {
        return resales;
    }

    public TicketClaim getTicketClaim() {
        return ticketClaim;
    }

    /**
     * Null when the JSON had no tickets key, and the same holds for the other array and object
     * properties.
     */
    public Ticket[] getTickets() {
        return tickets;
    }

    public String getWinnerHash() {
        return winnerHash;
    }

    @JsonProperty("currency_code")
    public void setCurrencyCode(String code) {
        this.currencyCode = code;
    }

    public void setDiscounts(Map<Integer, Double> discounts) {
        this.discounts = discounts;
    }

    @JsonIgnore
    public void setError(Throwable error) {
        this.error = error;
    }

    public void setForm2(Form2 form2) {
        this.form2 = form2;
    }

    @JsonProperty("max_tickets_per_purchase")
    public void setMaxTicketsPerPurchase(int number) {
        this.maxTicketsPerPurchase = number;
    }

    /**
     * Reading goes through PaymentMethodsDeserializer, so the JSON shape of "payment_methods" is
     * set by the serializer and deserializer pair rather than by the fields of PaymentMethod.
     */
    @JsonProperty("payment_methods")
    @JsonDeserialize(using = PaymentMethodsDeserializer.class)
    public void setPaymentMethods(PaymentMethod[] paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @JsonProperty("has_promocode")
    public void setPromocodeAvailable(boolean promocodeAvailable) {
        this.promocodeAvailable = promocodeAvailable;
    }

    @JsonProperty("resale_tickets")
    public void setResaleTickets(ResaleTicket[] resaleTickets) {
        this.resaleTickets = resaleTickets;
    }

    public void setResales(ArrayList<Resale> resales) {
        this.resales = resales;
    }

    @JsonProperty("split_tickets_enabled")
    public void setSplitTicketsEnabled(boolean splitTicketsEnabled) {
        this.splitTicketsEnabled = splitTicketsEnabled;
    }

    public void setTicketClaim(TicketClaim ticketClaim) {
        this.ticketClaim = ticketClaim;
    }

    public void setTickets(Ticket[] tickets) {
        this.tickets = tickets;
    }

    public void setWinnerHash(String winnerHash) {
        this.winnerHash = winnerHash;
    }
}
