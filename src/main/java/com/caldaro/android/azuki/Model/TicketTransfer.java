/*
 * Jackson-bound record pairing a ticket id and an attendance id with an email; unknown JSON keys
 * are ignored so extra server fields don't fail parsing.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketTransfer extends Model {
    /**
     * Android looks up this static field by name when unparcelling; TicketTransferCreator rebuilds
     * instances from a JSON string.
     */
    public static final Parcelable.Creator CREATOR = new TicketTransferCreator();

    private int ticketId;
    private String email;
    private int attendanceId;

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(int attendanceId) {
        this.attendanceId = attendanceId;
    }
}
