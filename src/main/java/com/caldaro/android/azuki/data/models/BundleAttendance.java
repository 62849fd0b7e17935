/*
 * Extends an attendance with resale data: a unit asking price, the range it must fall in, and
 * split and selection flags. calculateNetPayout combines the asking price, the ticket's face price
 * and a BundleConfig's fee settings into what the seller keeps, and formatNetPayout formats that
 * amount in the ticket's currency. splitOff divides this attendance's seats between itself and a
 * new attendance. Parceling writes the Attendance fields first and then this class's fields in a
 * fixed order, which the Parcel constructor reads back.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.caldaro.android.azuki.utils.CurrencyUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BundleAttendance extends Attendance {
    private float unitPrice;
    private float ticketPriceApplied;
    private float minPrice;
    private float maxPrice;
    private int minQty;

    private int originalQuantity;
    private String[] originalSeats;


    private boolean selecting;
    private boolean splitting;

    public BundleAttendance() {}

    @JsonIgnore
    public CharSequence formatNetPayout(BundleConfig config) {
        float payout = calculateNetPayout(config);
        // calculateNetPayout returns -1 or -2 as failure codes, and both are shown as zero instead
        // of a negative amount.
        if (payout < 0) {
            payout = 0;
        }
        return CurrencyUtil.formatCurrency(payout, getTicket().getCurrency());
    }

    @JsonIgnore
    public boolean isStatusSeven() {
        return getStatus() == 7;
    }

    @JsonIgnore
    public boolean isPriceInRange() {
        // Both bounds are inclusive: with min 5 and max 20, unit prices of 5 and 20 are both in
        // range.
        return (getMinPrice() <= this.unitPrice) && (this.unitPrice <= getMaxPrice());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSelecting() {
        return selecting;
    }

    public boolean isSplitting() {
        return splitting;
    }

    // Returns -1 for an invalid asking price, -2 when fees exceed the sale total
    @JsonIgnore
    public float calculateNetPayout(BundleConfig config) {
        float askingPrice = getUnitPrice();
        // A negative price fails even when minPrice itself is negative.
        if (getUnitPrice() < 0 || !isPriceInRange()) {
            return -1;
        }
        float ticketPrice = this.ticket.getPrice();

        float premium;
        // A premium applies only when the asking price is strictly above threshold times the face
        // price.
        if (config.getResalePremiumThreshold() * ticketPrice < askingPrice) {
            premium = quantity * askingPrice - quantity * ticketPrice;
        } else {
            premium = 0;
        }
        if (premium < 0) {
            premium = 0;
        }

        float payout = quantity * askingPrice - premium;

        // Example: face price 10, asking price 15, quantity 2, threshold 1.2, premium rate 0.5,
        // commission 0.1, per-ticket fee 1 and flat fee 2. Since 12 < 15, premium is 30 - 20 = 10
        // and payout is 30 - 10 = 20. Fees are 5 + 2 + 2 + 2 = 11, so the seller gets 30 - 11 =
        // 19.
        float fees = premium * config.getResalePremiumPercentage() +
                payout * config.getCommissionPercentage() +
                quantity * config.getPerTicketFee() +
                config.getOtherFlatFee();

        float total = askingPrice * quantity - fees;
        // The negated comparison turns NaN, as well as any negative total, into -2.
        if (!(0 <= total)) {
            total = -2;
        }
        return total;
    }

    public float getMaxPrice() {
        return this.maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public int getMinQty() {
        return minQty;
    }

    public int getOriginalQuantity() {
        return originalQuantity;
    }

    public String[] getOriginalSeats() {
        return originalSeats;
    }

    @JsonProperty("ticket_price_applied")
    public float getTicketPriceApplied() {
        return ticketPriceApplied;
    }

    public float getUnitPrice() {
        return this.unitPrice;
    }

    // Moves the last splitQty seats into a new attendance; this one keeps the rest
    @JsonIgnore
    public BundleAttendance splitOff(int splitQty) {
        // At least one seat must stay here, so splitQty must be below quantity. A negative
        // splitQty passes this check and then throws NegativeArraySizeException at the array
        // allocation below.
        if (splitQty > (quantity - 1)) {
            return null;
        }
        BundleAttendance newAttendance = new BundleAttendance();
        newAttendance.unitPrice = this.unitPrice;
        newAttendance.minPrice = this.minPrice;
        newAttendance.maxPrice = this.maxPrice;
        newAttendance.minQty = this.minQty;
        newAttendance.setPaid(false);
        newAttendance.setSplitting(true);
        newAttendance.setStatus(0);
        newAttendance.setTicket(getTicket());
        // The new attendance shares this one's ticket object and id. ticketPriceApplied,
        // originalQuantity and originalSeats are not copied and stay at their defaults.
        newAttendance.setId(getId());

        int remainingQty = quantity - splitQty;
        String[] seats = getSeats();
        String[] newSeats = new String[remainingQty];
        String[] splitSeats = new String[splitQty];

        // Example: quantity 5 with seats A to E and splitQty 2 gives remainingQty 3, so this
        // attendance keeps A, B and C and the new one takes D and E. seats must hold at least
        // quantity entries.
        for (int i = 0; i < Math.max(remainingQty, splitQty); i++) {
            if (i < remainingQty) {
                newSeats[i] = seats[i];
            }
            if (i < splitQty) {
                splitSeats[i] = seats[i + remainingQty];
            }
        }

        newAttendance.setSeats(splitSeats);
        newAttendance.setQuantity(splitQty);
        setSeats(newSeats);
        setQuantity(remainingQty);

        return newAttendance;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public void setOriginalQuantity(int originalQuantity) {
        this.originalQuantity = originalQuantity;
    }

    public void setOriginalSeats(String[] originalSeats) {
        this.originalSeats = originalSeats;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public void setSplitting(boolean splitting) {
        this.splitting = splitting;
    }

    @JsonProperty("ticket_price_applied")
    public void setTicketPriceApplied(float ticketPriceApplied) {
        this.ticketPriceApplied = ticketPriceApplied;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first to match the Parcel constructor, which calls
        // super(in) before it reads these.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.unitPrice);
        dest.writeFloat(this.ticketPriceApplied);
        dest.writeFloat(this.minPrice);
        dest.writeFloat(this.maxPrice);
        dest.writeInt(this.minQty);
        dest.writeInt(this.originalQuantity);
        dest.writeStringArray(this.originalSeats);
        dest.writeByte(this.selecting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.splitting ? (byte) 1 : (byte) 0);
    }

    protected BundleAttendance(Parcel in) {
        super(in);
        this.unitPrice = in.readFloat();
        this.ticketPriceApplied = in.readFloat();
        this.minPrice = in.readFloat();
        this.maxPrice = in.readFloat();
        this.minQty = in.readInt();
        this.originalQuantity = in.readInt();
        this.originalSeats = in.createStringArray();
        this.selecting = in.readByte() != 0;
        this.splitting = in.readByte() != 0;
    }

    /**
     * Hides Attendance.CREATOR, so unparceling yields a BundleAttendance with its extra fields.
     */
    public static final Parcelable.Creator<BundleAttendance> CREATOR = new Parcelable.Creator<BundleAttendance>() {
        @Override
        public BundleAttendance createFromParcel(Parcel source) {
            return new BundleAttendance(source);
        }

        @Override
        public BundleAttendance[] newArray(int size) {
            return new BundleAttendance[size];
        }
    };
}
