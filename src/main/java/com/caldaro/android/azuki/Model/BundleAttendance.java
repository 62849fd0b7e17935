/*
 * Extends Attendance with resale pricing: a unit price bounded by a min and a max, a minimum
 * quantity, split and select flags, and the original quantity and seats. calculateNetPrice works
 * out the payout after BundleConfig fees. formatNetPrice shows that payout in the ticket's
 * currency, floored at zero. splitOff moves the trailing seats into a new attendance and shrinks
 * this one to match. Parcelling reuses the base layout and appends these fields after it.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.caldaro.android.azuki.utils.CurrencyUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BundleAttendance extends Attendance {

    /**
     * The asking price per ticket; isPriceInRange checks it against minPrice and maxPrice.
     */
    private float unitPrice;
    private float ticketPriceApplied;

    private float minPrice;
    private float maxPrice;

    private int minQty;
    private int originalQuantity;

    private boolean splitting;
    private boolean selecting;

    public BundleAttendance() {}

    private String[] originalSeats;



    @JsonIgnore
    public CharSequence formatNetPrice(BundleConfig bundleConfig) {
        float netPrice = calculateNetPrice(bundleConfig);
        // The negative codes from calculateNetPrice (-1, -2) are shown as zero rather than as
        // negative amounts.
        netPrice = netPrice < 0 ? 0 : netPrice;

        return CurrencyUtil.formatCurrency(netPrice, this.getTicket().getCurrency());
    }

    @JsonIgnore
    public boolean isSold() {
        // True only when status equals 7. splitOff gives the new part status 0, so a fresh split
        // is never reported as sold.
        return this.getStatus() == 7;
    }

    @JsonIgnore
    public boolean isPriceInRange() {
        float unitPrice = this.unitPrice;

        // Both bounds are inclusive: with min 10 and max 50, a price of 50 passes and 50.01 fails.
        return (this.getMinPrice() <= unitPrice && unitPrice <= this.getMaxPrice());
    }

    public boolean isSelecting() {
        return selecting;
    }

    public boolean isSplitting() {
        return splitting;
    }

    // Returns -1 for an invalid or out-of-range unit price, -2 when the fees exceed the sale amount.
    @JsonIgnore
    public float calculateNetPrice(BundleConfig bundleConfig) {
        float unitPrice = getUnitPrice();

        if (getUnitPrice() < 0 || !isPriceInRange()) {
            return -1;
        }

        float ticketPrice = this.ticket.getPrice();
        float premiumMargin = 0.0f;

        // A premium applies only when the unit price is strictly above threshold × face price.
        // With the default threshold of 1.0, any price above face value counts.
        if (bundleConfig.getResalePremiumThreshold() * ticketPrice < unitPrice) {
            // The premium is the whole excess over face value across the quantity, e.g. (30 − 20)
            // × 2 = 20.
            premiumMargin = unitPrice * quantity - ticketPrice * quantity;
        } else {
            premiumMargin = 0;
        }

        // With a threshold below 1, a unit price under face value can still enter the branch
        // above, giving a negative difference that is clamped here.
        if (premiumMargin < 0) {
            premiumMargin = 0;
        }

        // This non-premium part is the base for the commission. Example: face 20, unit 30,
        // quantity 2, commission 0.1, premium rate 0.5, per-ticket fee 1, flat fee 2. That gives a
        // premium of 20 and a base of 40. Fees are 4 + 10 + 2 + 2 = 18, so the result below is 60
        // − 18 = 42.
        float netPrice = unitPrice * quantity - premiumMargin;

        float feeCharges =
                (netPrice * bundleConfig.getCommissionPercentage()) +
                premiumMargin * bundleConfig.getResalePremiumPercentage() +
                (bundleConfig.getPerTicketFee() * quantity) +
                bundleConfig.getOtherFlatFee();
        netPrice = unitPrice * quantity - feeCharges;

        // Zero is a valid payout. Only fees larger than the gross amount give -2.
        return 0 <= netPrice ? netPrice : -2;
    }

    @JsonIgnore
    public BundleAttendance splitOff(int splitQty) {
        // At least one ticket must stay with this attendance. With quantity 4, a split of up to 3
        // is allowed and 4 or more returns null. A split of 0 gives a new part with no seats.
        if (splitQty > this.quantity - 1) {
            return null;
        }

        BundleAttendance attendance = new BundleAttendance();

        attendance.setUnitPrice(this.unitPrice);

        attendance.setMinPrice(this.minPrice);
        attendance.setMaxPrice(this.maxPrice);

        attendance.setMinQty(this.minQty);

        attendance.setPaid(false);
        attendance.setSplitting(true);
        attendance.setStatus(0);

        attendance.setTicket(this.getTicket());

        // The new part keeps the same id and the same Ticket reference as this one.
        attendance.setId(this.getId());

        int originalQty = this.quantity - splitQty;

        String[] seats = this.getSeats();
        String[] originalSeats = new String[originalQty];
        String[] newSeats = new String[splitQty];

        // The first originalQty seats stay and the last splitQty seats move. For example, seats
        // A–E with a split of 2 leaves A, B, C here and moves D, E. The seats array must be
        // non-null and hold at least quantity entries.
        for (int i = 0; i < Math.max(originalQty, splitQty); i++) {
            if (i < originalQty) {
                originalSeats[i] = seats[i];
            }
            if (i < splitQty) {
                newSeats[i] = seats[i + originalQty];
            }
        }

        attendance.setSeats(newSeats);
        attendance.setQuantity(splitQty);

        // This attendance is changed in place, so after the call the caller holds both parts with
        // their quantities summing to the old total.
        this.setSeats(originalSeats);
        this.setQuantity(originalQty);

        return attendance;
    }

    public float getMaxPrice() {
        return maxPrice;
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

    /**
     * Bound from the JSON key ticket_price_applied; no calculation here reads it.
     */
    @JsonProperty("ticket_price_applied")
    public float getTicketPriceApplied() {
        return ticketPriceApplied;
    }

    public float getUnitPrice() {
        return unitPrice;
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
        // The base fields must come first, because the Parcel constructor calls super(in) before
        // reading the fields below in this same order.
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


    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * This CREATOR hides Attendance's, so unparcelling through it yields a BundleAttendance with
     * all its extra fields.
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
