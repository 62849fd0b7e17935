/*
 * Holds a time zone id together with a UTC instant and carries both across a Parcel. Equality and
 * hashing use both fields. The no-argument constructor gives an empty zone and no instant.
 * writeToParcel and CREATOR must stay in step: both handle the zone string first, then one long.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * A moment as the backend sends it: the time zone id it is shown in and the UTC instant
 * ({"timezone": "Asia/Tokyo", "utc": "..."}). Plain Java so that Gson and Moshi read it as it is.
 */
public class DateTime implements Parcelable {

    private final String timezone;
    private final Date utc;

    public DateTime() {
        this("", null);
    }

    public DateTime(String timezone, Date utc) {
        this.timezone = timezone;
        this.utc = utc;
    }

    public String getTimezone() {
        return timezone;
    }

    public Date getUtc() {
        return utc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timezone);
        // writeLong has no null, so a missing instant is written as Long.MIN_VALUE. A real Date at
        // exactly that millisecond would therefore read back as null.
        dest.writeLong(utc == null ? Long.MIN_VALUE : utc.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DateTime> CREATOR = new Parcelable.Creator<DateTime>() {
        @Override
        public DateTime createFromParcel(Parcel source) {
            String timezone = source.readString();
            long utc = source.readLong();
            // Reverses the sentinel: a stored 1700000000000 becomes new Date(1700000000000), while
            // Long.MIN_VALUE gives null.
            return new DateTime(timezone, utc == Long.MIN_VALUE ? null : new Date(utc));
        }

        @Override
        public DateTime[] newArray(int size) {
            return new DateTime[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateTime)) return false;
        DateTime other = (DateTime) o;
        // Objects.equals keeps two DateTimes with null instants equal; Date equality compares
        // milliseconds only.
        return Objects.equals(timezone, other.timezone) && Objects.equals(utc, other.utc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timezone, utc);
    }

    @Override
    public String toString() {
        return "DateTime(timezone=" + timezone + ", utc=" + utc + ")";
    }
}
