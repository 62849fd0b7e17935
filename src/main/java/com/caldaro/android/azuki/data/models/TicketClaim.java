/*
 * Carries an attendance id and a signature and is parceled by hand. writeToParcel appends the two
 * fields after the superclass output, and the Parcel constructor reads them back in that same
 * order.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketClaim extends Model {

    private int attendanceId;

    private String signature;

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
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeInt(this.attendanceId);
        dest.writeString(this.signature);
    }

    public TicketClaim() {

    }

    /**
     * Reads must mirror writeToParcel exactly. The discarded first string assumes
     * super.writeToParcel wrote exactly one string, so changing either side misaligns the int and
     * the signature.
     */
    protected TicketClaim(Parcel in) {

        super();
        in.readString();
        this.attendanceId = in.readInt();
        this.signature = in.readString();
    }

    public static final Parcelable.Creator<TicketClaim> CREATOR = new Parcelable.Creator<TicketClaim>() {

        @Override
        public TicketClaim createFromParcel(Parcel source) {

            return new TicketClaim(source);
        }

        @Override
        public TicketClaim[] newArray(int size) {

            return new TicketClaim[size];
        }
    };
}
