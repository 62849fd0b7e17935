/*
 * Holds a lottery result for a ticket, made of the ticket id, the winner's id and a winner hash,
 * as a Model passed between Android components in a Parcel. writeToParcel appends these after
 * Model's own data. The Parcel constructor, used by CREATOR, discards Model's string and then
 * reads the three fields in the same order. A new field has to be added at the same position on
 * both sides.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketLottery extends Model {

    private int ticketId;
    private int winnerId;
    private String winnerHash;

    /**
     * Leaves both ids at 0 and winnerHash null until the setters run.
     */
    public TicketLottery() {}

    public int getTicketId() {
        return ticketId;
    }

    public String getWinnerHash() {
        return winnerHash;
    }

    public int getWinnerId() {
        return winnerId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setWinnerHash(String winnerHash) {
        this.winnerHash = winnerHash;
    }

    public void setWinnerId(int winnerId) {
        this.winnerId = winnerId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // If the two writeInt calls were swapped, ticketId and winnerId would silently trade
        // values on read, since both are plain ints.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(ticketId);
        parcel.writeInt(winnerId);
        parcel.writeString(winnerHash);
    }

    /**
     * The read order has to match writeToParcel: Model's data (one JSON string, skipped here),
     * then two ints (ticketId, then winnerId) and then the string.
     */
    protected TicketLottery(Parcel in) {
        in.readString();
        ticketId = in.readInt();
        winnerId = in.readInt();
        winnerHash = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<TicketLottery> CREATOR = new Parcelable.Creator<TicketLottery>() {

        @Override
        public TicketLottery createFromParcel(Parcel in) {
            return new TicketLottery(in);
        }

        @Override
        public TicketLottery[] newArray(int size) {
            return new TicketLottery[size];
        }
    };
}
