/*
 * Describes a ticket transfer with an attendance id, an email and a ticket id. It is rebuilt from
 * a parcel holding one JSON string, which is parsed to a tree and then bound to a new instance; it
 * never falls back to returning null on failure.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketTransfer extends Model {

    private int attendanceId;

    private String email;

    private int ticketId;

    public int getAttendanceId() {

        return attendanceId;
    }

    public String getEmail() {

        return email;
    }

    public int getTicketId() {

        return ticketId;
    }

    /**
     * The setter parameters use snake_case names, but Jackson binds by the setter name, so the
     * JSON keys stay attendanceId and ticketId.
     */
    public void setAttendanceId(int attendance_id) {

        this.attendanceId = attendance_id;
    }

    public void setEmail(String email) {

        this.email = email;
    }

    public void setTicketId(int ticket_id) {

        this.ticketId = ticket_id;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public TicketTransfer createFromParcel(Parcel parcel) {

            TicketTransfer ticket_transfer = null;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                // Consumes the whole JSON string; unknown fields in it are skipped because of the
                // class-level ignoreUnknown setting, and known fields are filled through the
                // setters.
                JsonNode rootNode = mapper.readTree(parcel.readString());
                ticket_transfer = mapper.readValue(rootNode.traverse(),
                        TicketTransfer.class);
            } catch (Exception e) {
                Logger.error(e, "Deserializing TicketTransfer failed ");

                // Any deserialization failure is rethrown,
                // so it crashes instead of being ignored
                throw new RuntimeException(e);
            }

            // Reached only when parsing and binding both succeeded.
            return ticket_transfer;
        }

        @Override
        public TicketTransfer[] newArray(int size) {

            return new TicketTransfer[size];
        }
    };
}
