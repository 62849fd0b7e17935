/*
 * Describes one kind of ticket: name, currency, price, seat counts, purchase-quantity limits and a
 * status. These are bound from snake_case JSON keys and carried through a parcel as JSON like the
 * other models. TicketStatus maps the server's integer codes to an enum, and custom serializers
 * handle the status in JSON. The display helpers work from these fields: formatPrice builds a
 * locale-aware currency string, or a two-part spannable when a different price is passed in.
 * getAnnotatedName turns wide whitespace gaps into line breaks, and isAlmostSoldOut and
 * isUnavailable derive availability from the status and seat counts.
 */
package com.caldaro.android.Azuki.Model;

import android.content.Context;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.TicketStatusDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.TicketStatusSerializer;
import com.caldaro.android.Azuki.R;

import java.text.NumberFormat;
import java.util.Currency;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ticket extends Model {

    /**
     * Each constant carries the integer code used for it in JSON; UNKNOWN (-1) is the fallback.
     */
    public enum TicketStatus {
        // @formatter:off
        UNKNOWN(-1), HOLD(0), ON_SALE(10), SOLDOUT(11), CUTOFF(12), CLOSED(13), SUSPENDED(14), CANCELED(20), DELETED(90);
        // @formatter:on

        private int code;

        TicketStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Any code not listed, such as 15, maps to UNKNOWN, so fromCode(x).getCode() gives back x
         * only for the listed codes.
         */
        public static TicketStatus fromCode(int code) {
            TicketStatus s;
            switch (code) {
                case 0:
                    s = HOLD;
                    break;
                case 10:
                    s = ON_SALE;
                    break;
                case 11:
                    s = SOLDOUT;
                    break;
                case 12:
                    s = CUTOFF;
                    break;
                case 13:
                    s = CLOSED;
                    break;
                case 14:
                    s = SUSPENDED;
                    break;
                case 20:
                    s = CANCELED;
                    break;
                case 90:
                    s = DELETED;
                    break;
                case -1:
                default:
                    s = UNKNOWN;
            }

            return s;
        }
    }


    private int id;
    private String name;
    private String currency;
    private float price;
    private int seatsMax;
    private int seatsSold;
    /**
     * Stays null until set; the status checks below compare by reference, so a null status counts
     * as neither on sale nor unavailable.
     */
    private TicketStatus status;
    private int maxQtyPerPurchase;
    private int minQtyPerPurchase;
    private int attendanceId;
    private int winnerId;

    public final static Creator CREATOR = new Creator() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            ObjectMapper objectMapper = Model.getObjectMapper();
            Ticket ticket;
            try {
                // A binding failure is logged and gives null, so code that unparcels a Ticket must
                // handle null.
                ticket = objectMapper.readValue(objectMapper.readTree(source.readString()).traverse(), Ticket.class);
            } catch (Exception e) {
                Timber.e(e, "Deserializing Ticket failed ");
                ticket = null;
            }
            return ticket;
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @JsonProperty("seats_max")
    public int getSeatsMax() {
        return seatsMax;
    }

    @JsonProperty("seats_max")
    public void setSeatsMax(int seatsMax) {
        this.seatsMax = seatsMax;
    }

    @JsonProperty("seats_sold")
    public int getSeatsSold() {
        return seatsSold;
    }

    @JsonProperty("seats_sold")
    public void setSeatsSold(int seatsSold) {
        this.seatsSold = seatsSold;
    }

    /**
     * Written and read through TicketStatusSerializer and TicketStatusDeserializer instead of by
     * enum name.
     */
    @JsonSerialize(using = TicketStatusSerializer.class)
    public TicketStatus getStatus() {
        return status;
    }

    @JsonDeserialize(using = TicketStatusDeserializer.class)
    public void setStatus(TicketStatus status) {
        this.status = status;
    }

    @JsonProperty("max_qty_per_purchase")
    public int getMaxQtyPerPurchase() {
        return maxQtyPerPurchase;
    }

    @JsonProperty("max_qty_per_purchase")
    public void setMaxQtyPerPurchase(int maxQtyPerPurchase) {
        this.maxQtyPerPurchase = maxQtyPerPurchase;
    }

    @JsonProperty("min_qty_per_purchase")
    public int getMinQtyPerPurchase() {
        // Default to 1 if no/negative value is set
        return (minQtyPerPurchase > 1) ? minQtyPerPurchase : 1;
    }

    @JsonProperty("min_qty_per_purchase")
    public void setMinQtyPerPurchase(int minQtyPerPurchase) {
        this.minQtyPerPurchase = minQtyPerPurchase;
    }

    @JsonProperty("winner_id")
    public int getWinnerId() {
        return winnerId;
    }

    @JsonProperty("winner_id")
    public void setWinnerId(int winnerId) {
        this.winnerId = winnerId;
    }

    @JsonProperty("attendance_id")
    public int getAttendanceId() {
        return attendanceId;
    }

    @JsonProperty("attendance_id")
    public void setAttendanceId(int attendanceId) {
        this.attendanceId = attendanceId;
    }

    /**
     * Formats price according to ticket's and device's locale
     */
    @JsonIgnore
    public CharSequence formatPrice(Context context, double price) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency; a null code leaves the formatter's default currency.
        Currency currency = (getCurrency() != null) ? Currency.getInstance(getCurrency()) : null;

        // Uses the device's default locale for the symbol position and separators, while the
        // currency comes from the ticket.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (currency != null) {
            format.setCurrency(currency);
        }

        if (getCurrency() != null) {
            // JPY is shown with no decimals and every other currency with at most two, so a price
            // of 12.5 keeps up to two fraction digits.
            boolean F2 = !getCurrency().equals("JPY");
            format.setMaximumFractionDigits(F2 ? 2 : 0);
        }


        CharSequence formattedPrice;
        // The float price widens to double for this comparison. A price of zero is shown as the
        // R.string.text_free string instead of a formatted amount.
        if (price == getPrice()) {
            formattedPrice = (getPrice() == 0) ? context.getString(R.string.text_free) : format.format(getPrice());
        } else {
            // The result reads as ticket price, a space, then the passed price. The ticket's own
            // price gets a strikethrough and the passed price gets caption styling: with getPrice
            // 10 and price 8, the struck 10 comes first and the 8 follows.
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

            String formatedOriginalPrice = format.format(price);
            String formatedNewPrice = (getPrice() == 0) ? context.getString(R.string.text_free) : format.format(getPrice());
            SpannableString originalPriceText = new SpannableString(formatedOriginalPrice);
            SpannableString newPriceText = new SpannableString(formatedNewPrice);
            originalPriceText.setSpan(new TextAppearanceSpan(context, R.style.Base_TextAppearance_AppCompat_Caption), 0, originalPriceText.length(), 0);
            newPriceText.setSpan(new StrikethroughSpan(), 0, newPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceBuilder.append(newPriceText);
            priceBuilder.append(" ");
            priceBuilder.append(originalPriceText);
            formattedPrice = priceBuilder;
        }

        return formattedPrice;
    }

    /**
     * Returns the price of the ticket formatted for display
     */
    @JsonIgnore
    public CharSequence formatDisplayPrice(Context context) {
        // Passes the ticket's own price, so formatPrice always takes its first branch and returns
        // a plain amount or the free text.
        return formatPrice(context, getPrice());
    }

    @JsonIgnore
    public String getAnnotatedName() {
        String rawName = getName();
        if (rawName == null) {
            return null;
        }

        // Three or more whitespace characters in a row, including tabs or newlines, become one
        // newline: "VIP   Pass" gives "VIP\nPass", while two spaces are left alone.
        return rawName.replaceAll("\\s{3,}", "\n");
    }

    @JsonIgnore
    public boolean isAlmostSoldOut() {
        // Uses float division, which never throws. 9 sold of 10 gives 0.9 and counts; 8 of 10
        // gives exactly 0.8 and does not. With seatsMax 0, any sale gives Infinity and counts,
        // while 0 sold gives NaN and does not.
        return (getStatus() == TicketStatus.ON_SALE && ((seatsSold * 1f / seatsMax * 1f) > 0.8f));
    }

    @JsonIgnore
    public boolean isUnavailable() {
        // Only SOLDOUT and SUSPENDED count here; CLOSED, CANCELED, CUTOFF and the other statuses
        // return false.
        return (status == TicketStatus.SOLDOUT || status == TicketStatus.SUSPENDED);
    }

}
