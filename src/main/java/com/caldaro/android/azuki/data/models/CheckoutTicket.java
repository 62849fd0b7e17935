/*
 * Represents one ticket line of a cart: ticket id, name, quantity, a regular price and an optional
 * discounted price, plus winner and attendance ids. fromJsonNode builds it from JSON and is used
 * both by CheckoutTicketDeserializer and by parcels. formatPrice turns the prices into display
 * text, with the original price struck through when a discount applies.
 */
package com.caldaro.android.azuki.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckoutTicket extends Model {

    private int ticketId;
    private String ticketName;
    private int quantity;
    private double regularPrice;
    /**
     * Boxed so that null can stand for no discount; getDiscountedPrice then returns the regular
     * price.
     */
    private Double discountedPrice;

    private int winnerId;
    private String winnerHash;

    private int attendanceId;

    /**
     * A parcel holds the ticket as a JSON string rebuilt through fromJsonNode, so only the fields
     * that method reads are restored; winnerId and the hash are not.
     */
    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public CheckoutTicket createFromParcel(Parcel source) {
            ObjectMapper mapper = getObjectMapper();
            try {
                return CheckoutTicket.fromJsonNode(mapper.readTree(source.readString()));
            } catch (Exception e) {
                Logger.log(e, "Deserializing CheckoutTicket failed ");
                return null;
            }
        }

        @Override
        public CheckoutTicket[] newArray(int size) {
            return new CheckoutTicket[size];
        }
    };

    /**
     * "ticketId" is required: without it get returns null and the call throws. Other keys are
     * optional and default to quantity 0, regular price 0, a discounted price equal to the regular
     * price, and a null name. Non-numeric values read as 0 through Jackson's intValue and
     * doubleValue.
     */
    public static CheckoutTicket fromJsonNode(JsonNode currentNode) {
        JsonNode ticketIdNode = currentNode.get("ticketId");
        int ticketId = ticketIdNode.intValue();

        int quantity = 0;
        JsonNode quantityNode = currentNode.get("quantity");
        if (quantityNode != null) {
            quantity = quantityNode.intValue();
        }

        double regPrice = 0;
        JsonNode regPriceNode = currentNode.get("regularPrice");
        if (regPriceNode != null) {
            regPrice = regPriceNode.doubleValue();
        }

        double discPrice = regPrice;
        JsonNode discPriceNode = currentNode.get("discountedPrice");
        if (discPriceNode != null) {
            discPrice = discPriceNode.doubleValue();
        }

        String name = null;
        JsonNode nameNode = currentNode.get("ticketName");
        if (nameNode != null) {
            name = nameNode.textValue();
        }

        CheckoutTicket ticket = new CheckoutTicket(ticketId, name, quantity, regPrice, discPrice);

        // attendanceId is the only field read here beyond the constructor arguments.
        JsonNode attNode = currentNode.get("attendanceId");
        if (attNode != null) {
            ticket.setAttendanceId(attNode.intValue());
        }
        return ticket;
    }

    /**
     * Sets both prices to the same value, meaning no discount.
     */
    public CheckoutTicket(int id, String name, int quantity, double price) {
        this(id, name, quantity, price, price);
    }

    public CheckoutTicket(int id, String name, int quantity, double regularPrice, double discountedPrice) {
        this.ticketId = id;
        this.ticketName = name;
        this.quantity = quantity;
        this.regularPrice = regularPrice;
        this.discountedPrice = discountedPrice;
    }

    @JsonIgnore
    public CharSequence formatRegularPrice(Context context, String currencyCode) {
        return formatPrice(context, currencyCode, getRegularPrice());
    }

    /**
     * A null code keeps the default-locale currency and fraction digits. Prices are compared
     * exactly. Equal prices give the free label at zero, or else the formatted price. Different
     * prices give the original price, or the free label when it is zero, struck through and
     * followed by the discounted price; regular 25 and discounted 20 read as a struck 25 then 20.
     */
    @JsonIgnore
    public CharSequence formatPrice(Context context, String currencyCode, double amount) {
        Currency currency = null;

        if (currencyCode != null)
            currency = Currency.getInstance(currencyCode);

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        if (currency != null)
            numberFormat.setCurrency(currency);
        if (currencyCode != null)
            numberFormat.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(currencyCode));

        if (getDiscountedPrice() == getRegularPrice()) {
            if (getRegularPrice() == 0) {
                return context.getString(R.string.free);
            } else {
                return numberFormat.format(getRegularPrice());
            }
        } else {
            SpannableStringBuilder priceString = new SpannableStringBuilder();

            String discountedPriceStr = numberFormat.format(getDiscountedPrice());
            String origPriceStr;
            if (getRegularPrice() == 0) {
                origPriceStr = context.getString(R.string.free);
            } else {
                origPriceStr = numberFormat.format(getRegularPrice());
            }
            SpannableString formattedDiscountedPrice = new SpannableString(discountedPriceStr);
            SpannableString formattedOriginalPrice = new SpannableString(origPriceStr);
            formattedOriginalPrice.setSpan(new StrikethroughSpan(), 0, formattedOriginalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceString.append(formattedOriginalPrice).append(" ").append(formattedDiscountedPrice);

            return priceString;
        }
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    /**
     * Prices are hidden from default Jackson mapping here and in the setters; fromJsonNode reads
     * them by key instead.
     */
    @JsonIgnore
    public double getDiscountedPrice() {
        if (discountedPrice == null) {
            return regularPrice;
        } else {
            return discountedPrice;
        }
    }

    public int getQuantity() {
        return quantity;
    }

    @JsonIgnore
    public double getRegularPrice() {
        return regularPrice;
    }

    public int getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    /**
     * Both accessors map winnerHash to the JSON key "hash".
     */
    @JsonProperty("hash")
    public String getWinnerHash() {
        return winnerHash;
    }

    public int getWinnerId() {
        return winnerId;
    }

    public void setAttendanceId(int newId) {
        this.attendanceId = newId;
    }

    /**
     * A value equal to the regular price makes formatPrice show a single, unstruck price.
     */
    @JsonIgnore
    public void setDiscountedPrice(double newPrice) {
        this.discountedPrice = newPrice;
    }

    public void setQuantity(int newQuantity) {
        this.quantity = newQuantity;
    }

    @JsonIgnore
    public void setRegularPrice(double newPrice) {
        this.regularPrice = newPrice;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    @JsonProperty("hash")
    public void setWinnerHash(String winnerHash) {
        this.winnerHash = winnerHash;
    }

    public void setWinnerId(int winnerId) {
        this.winnerId = winnerId;
    }

}
