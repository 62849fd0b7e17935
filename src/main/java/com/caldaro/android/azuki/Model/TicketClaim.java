/*
 * Carries a ticket claim, made of an attendance id and a signature, as a Model that can be passed
 * between Android components in a Parcel. writeToParcel first lets Model write its own data and
 * then appends the two fields. The Parcel constructor, which CREATOR calls, reads the fields back
 * in that order after discarding Model's string.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketClaim extends Model {

    private int attendanceId;

    private String signature;

    /**
     * Leaves attendanceId at 0 and signature null until the setters run.
     */
    public TicketClaim() {}

    public int getAttendanceId() {
        return attendanceId;
    }

    public String getSignature() {
        return signature;
    }

    public void setAttendanceId(int attendanceId) {
        this.attendanceId = attendanceId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Model's data must be written first, because the Parcel constructor discards exactly one
        // leading string before it reads attendanceId.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(attendanceId);
        parcel.writeString(signature);
    }

    /**
     * The read order has to match writeToParcel: Model's string (skipped), attendanceId, then
     * signature.
     */
    protected TicketClaim(Parcel in) {
        in.readString();
        attendanceId = in.readInt();
        signature = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written to the
        // parcel.
        return 0;
    }

    public static final Parcelable.Creator<TicketClaim> CREATOR = new Parcelable.Creator<TicketClaim>() {

        @Override
        public TicketClaim createFromParcel(Parcel in) {
            return new TicketClaim(in);
        }

        @Override
        public TicketClaim[] newArray(int size) {
            return new TicketClaim[size];
        }
    };
}
