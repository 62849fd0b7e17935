/*
 * Carries a ticket id, a winner id and a winner hash, and is parceled by hand. writeToParcel
 * writes the superclass output and then the three fields, which the Parcel constructor reads back
 * in the same order.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketLottery extends Model {

    private int ticketId;

    private int winnerId;

    private String winnerHash;

    public int getTicketId() {

        return ticketId;
    }

    public int getWinnerId() {

        return winnerId;
    }

    public String getWinnerHash() {

        return winnerHash;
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
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Superclass data goes first and the constructor skips it before reading, so new fields
        // must be appended after winnerHash on both sides, in matching order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.ticketId);
        dest.writeInt(this.winnerId);
        dest.writeString(this.winnerHash);
    }

    public TicketLottery() {

    }

    protected TicketLottery(Parcel in) {

        super();
        // Consume the string written by Model.writeToParcel so the fields below line up.
        in.readString();
        // ticketId and winnerId are both ints, so swapping these two reads would not fail but
        // would silently exchange the ids.
        this.ticketId = in.readInt();
        this.winnerId = in.readInt();
        this.winnerHash = in.readString();
    }

    public static final Parcelable.Creator<TicketLottery> CREATOR = new Parcelable.Creator<TicketLottery>() {

        @Override
        public TicketLottery createFromParcel(Parcel source) {

            return new TicketLottery(source);
        }

        @Override
        public TicketLottery[] newArray(int size) {

            return new TicketLottery[size];
        }
    };
}
