/*
 * Checkout options for an event as read from JSON: tickets, currency code, payment methods,
 * promo-code availability, a per-purchase ticket limit, a split-tickets flag, discounts and a
 * Form2. Accessors map each value to a snake_case key, and payment methods go through dedicated
 * serializer and deserializer classes. The parcel creator reads one JSON string and maps it back
 * with the shared mapper, returning null after logging if that fails.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.PaymentMethodsDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.PaymentMethodsSerializer;

import timber.log.Timber;

import java.util.Map;

/**
 * Unknown keys are skipped, so added server fields do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class EventCheckout extends Model {
    private Ticket[] tickets;
    private String currencyCode;
    private PaymentMethod[] paymentMethods;
    private boolean promocodeAvailable;
    private int maxTicketsPerPurchase;
    private boolean splitTicketsEnabled;

    Map<Integer, Double> discounts;

    private Form2 form2;

    public Ticket[] getTickets() {
        return tickets;
    }

    public void setTickets(Ticket[] tickets) {
        this.tickets = tickets;
    }

    @JsonProperty("currency_code")
    public String getCurrencyCode() {
        return currencyCode;
    }

    @JsonProperty("currency_code")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * The array is written and read only through PaymentMethodsSerializer and
     * PaymentMethodsDeserializer, so the JSON shape of each entry is set by those classes.
     */
    @JsonProperty("payment_methods")
    @JsonSerialize(using= PaymentMethodsSerializer.class)
    public PaymentMethod[] getPaymentMethods() {
        return paymentMethods;
    }

    @JsonProperty("payment_methods")
    @JsonDeserialize(using = PaymentMethodsDeserializer.class)
    public void setPaymentMethods(PaymentMethod[] paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @JsonProperty("has_promocode")
    public boolean isPromocodeAvailable() {
        return promocodeAvailable;
    }

    @JsonProperty("has_promocode")
    public void setPromocodeAvailable(boolean promocodeAvailable) { this.promocodeAvailable = promocodeAvailable; }

    /**
     * A plain int, so a missing max_tickets_per_purchase key leaves it at 0.
     */
    @JsonProperty("max_tickets_per_purchase")
    public int getMaxTicketsPerPurchase() {return maxTicketsPerPurchase; }

    @JsonProperty("max_tickets_per_purchase")
    public void setMaxTicketsPerPurchase(int maxTicketsPerPurchase) { this.maxTicketsPerPurchase = maxTicketsPerPurchase; }

    @JsonProperty("split_tickets_enabled")
    public boolean isSplitTicketsEnabled() {
        return splitTicketsEnabled;
    }

    @JsonProperty("split_tickets_enabled")
    public void setSplitTicketsEnabled(boolean splitTicketsEnabled) { this.splitTicketsEnabled = splitTicketsEnabled; }

    public Map<Integer, Double> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(Map<Integer, Double> discounts) {
        this.discounts = discounts;
    }

    /**
     * Deserialized as a nested object by the same mapper, through Form2's own properties.
     */
    public Form2 getForm2() {
        return form2;
    }

    public void setForm2(Form2 form2) {
        this.form2 = form2;
    }

    public static final Parcelable.Creator<EventCheckout> CREATOR =
            new Parcelable.Creator<EventCheckout>() {

                @Override
                public EventCheckout createFromParcel(Parcel pl) {
                    // Deserialize checkout from string
                    ObjectMapper mapper = Model.getObjectMapper();
                    EventCheckout checkout = null;
                    // The string is parsed into a tree and then traversed into an EventCheckout; a
                    // malformed string makes the result null.
                    try {
                        JsonNode pln = mapper.readTree(pl.readString());
                        JsonParser jp = pln.traverse();
                        checkout = mapper.readValue(jp, EventCheckout.class);
                    } catch(Exception ex) {
                        Timber.e(ex, "Deserializing EventCheckout failed ");
                    }
                    return checkout;
                }

                @Override
                public EventCheckout[] newArray(int i) {
                    return new EventCheckout[i];
                }
            };
}
