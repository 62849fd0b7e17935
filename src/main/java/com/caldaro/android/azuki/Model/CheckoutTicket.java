/*
 * Represents one ticket type in a checkout, with its quantity and two prices, and formats those
 * prices for display. The discounted price is a nullable Double so getDiscountedPrice can fall
 * back to the regular price. Both price accessors are JsonIgnore'd, and fromJson reads the prices
 * by name from a tree instead. CheckoutTicketCreator rebuilds instances from a parcelled JSON
 * string through fromJson.
 */
package com.caldaro.android.Azuki.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

import android.content.Context;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * The individual ticket in the checkout
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckoutTicket extends Model {

    public static final Parcelable.Creator CREATOR = new CheckoutTicketCreator();

    private int ticketId;
    private String ticketName;
    private int quantity;
    private int attendanceId;
    private int winnerId;
    private String winnerHash;

    private double regularPrice;
    /**
     * Boxed so it can be null, in which case getDiscountedPrice returns regularPrice. Both
     * constructors fill it.
     */
    private Double discountedPrice;


    public CheckoutTicket(int ticketId, String ticketName, int quantity, double price) {
        // Without a discount argument the two prices are equal, so buildPriceText shows a single
        // amount.
        this(ticketId, ticketName, quantity, price, price);
    }

    public CheckoutTicket(int ticketId, String ticketName, int quantity, double price, double discountedPrice) {


        this.ticketId = ticketId;
        this.ticketName = ticketName;
        this.quantity = quantity;
        this.regularPrice = price;
        this.discountedPrice = Double.valueOf(discountedPrice);
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    /**
     * Number of this type of ticket in the set
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(int attendanceId) {
        this.attendanceId = attendanceId;
    }

    public int getWinnerId() {
        return winnerId;
    }

    /**
     * Serialised under the key "hash" rather than winnerHash.
     */
    @JsonProperty("hash")
    public String getWinnerHash() {
        return winnerHash;
    }

    public void setWinnerHash(String winnerHash) {
        this.winnerHash = winnerHash;
    }

    public void setWinnerId(int winnerId) {
        this.winnerId = winnerId;
    }

    @JsonIgnore
    public double getRegularPrice() {
        return regularPrice;
    }

    @JsonIgnore
    public void setRegularPrice(double regularPrice) {
        this.regularPrice = regularPrice;
    }

    @JsonIgnore
    public double getDiscountedPrice() {
        if (discountedPrice == null) {
            return regularPrice;
        } else {
            return discountedPrice.doubleValue();
        }
    }

    @JsonIgnore
    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = Double.valueOf(discountedPrice);
    }

    @JsonIgnore
    public CharSequence buildPriceText(Context context, String currencyCode, double price) {
        Currency currency = null;
        // A null currency code leaves the default locale's currency and fraction digits unchanged.
        if (currencyCode != null) {
            currency = Currency.getInstance(currencyCode);
        }

        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        if (currency != null) {
            formatter.setCurrency(currency);
        }

        if (currencyCode != null) {
            int max_digits = currencyCode.equals("JPY") ? 0 : 2;
            formatter.setMaximumFractionDigits(max_digits);
        }

        String before = null;
        CharSequence priceDisplay = null;

        // Exact double comparison. The prices count as equal only when the same value was stored,
        // as the four-argument constructor does.
        if (getDiscountedPrice() == getRegularPrice()) {
            if (getRegularPrice() == 0.0) {
                // A zero price shows the resource string with this id instead of a formatted 0.
                priceDisplay = context.getString(2131165415);
            } else {
                priceDisplay = formatter.format(getRegularPrice());
            }

        } else {

            // A discount exists. Example: regular 10 and discounted 8 render a struck-through 10,
            // a space, then 8. A zero regular price puts the resource string on the struck side.
            String discountedPriceStr = formatter.format(getDiscountedPrice());
            if (getRegularPrice() == 0.0) {
                before = context.getString(2131165415);
            } else {
                before = formatter.format(getRegularPrice());
            }

            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString afterSpan = new SpannableString(discountedPriceStr);
            SpannableString beforeSpan = new SpannableString(before);
            beforeSpan.setSpan(new StrikethroughSpan(), 0, beforeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(beforeSpan);

            sb.append(" ");
            sb.append(afterSpan);

            priceDisplay = sb;
        }
        return priceDisplay;
    }

    @JsonIgnore
    public CharSequence getPriceText(Context context, String currencyCode) {

        return buildPriceText(context, currencyCode, getRegularPrice());
    }



    public static CheckoutTicket fromJson(JsonNode root) {

        // ticketId is required. If it is missing, get returns null and the call throws, which
        // CheckoutTicketCreator turns into a null result. Every other field is optional.
        int ticketId = root.get("ticketId").intValue();
        JsonNode _qty = root.get("quantity");
        int qty = 0;
        if (_qty != null) {
            qty = _qty.intValue();
        }

        JsonNode _rp = root.get("regularPrice");
        double rp = 0.0;
        if (_rp != null) {
            rp = _rp.doubleValue();
        }

        JsonNode _dp = root.get("discountedPrice");
        // A missing discountedPrice defaults to the regular price, so a tree with only
        // regularPrice 10 gives a ticket with no discount.
        double dp = rp;
        if (_dp != null) {
            dp = _dp.doubleValue();
        }

        JsonNode _name = root.get("ticketName");
        String name = null;
        if (_name != null) {
            name = _name.textValue();
        }

        CheckoutTicket ticket = new CheckoutTicket(ticketId, name, qty, rp, dp);

        // attendanceId is set only when present. winnerId and hash are not read, so on a ticket
        // rebuilt here they stay 0 and null.
        JsonNode _attend_id = root.get("attendanceId");
        if (_attend_id != null) {
            ticket.setAttendanceId(_attend_id.intValue());
        }

        return ticket;
    }
}
