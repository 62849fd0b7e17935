/*
 * Holds one attendance record: its ticket, quantity, seats, status, paid flag, an optional sale
 * map and an optional sender. Jackson fills it from JSON, ignoring unknown keys and mapping
 * first_increment_id. It also travels between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and types.
 * BundleAttendance relies on this by calling super and then appending its own fields.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Attendance extends Model {
    protected int id;
    protected int status;
    protected int firstIncrementId;
    protected int quantity;
    protected String[] seats;
    protected Ticket ticket;
    /**
     * Set through setPaid and written to the parcel, but no getter reads it here.
     */
    protected boolean paid;
    /**
     * Written with writeSerializable, so every value in the map must itself be Serializable or
     * writing the parcel fails.
     */
    protected HashMap<String, Object> sale;
    protected User sender;

    public Attendance() {}

    @JsonProperty("first_increment_id")
    public int getFirstIncrementId() {
        return firstIncrementId;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public HashMap<String, Object> getSale() {
        return sale;
    }

    public String[] getSeats() {
        return seats;
    }

    public User getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public Ticket getTicket() {
        return ticket;
    }

    @JsonProperty("first_increment_id")
    public void setFirstIncrementId(int firstIncrementId) {
        this.firstIncrementId = firstIncrementId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaid(boolean isPaid) {
        this.paid = isPaid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSale(HashMap<String, Object> sale) {
        this.sale = sale;
    }

    public void setSeats(String[] seats) {
        this.seats = seats;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.firstIncrementId);
        dest.writeInt(this.quantity);
        dest.writeStringArray(this.seats);
        dest.writeParcelable(this.ticket, flags);
        // Booleans travel as a single byte, 1 or 0, and are read back as "not zero".
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.sale);
        dest.writeParcelable(this.sender, flags);
    }

    /**
     * Protected so BundleAttendance's Parcel constructor can call super(in) and then read its
     * trailing fields.
     */
    protected Attendance(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.firstIncrementId = in.readInt();
        this.quantity = in.readInt();
        // createStringArray gives back null when a null array was written, so seats may be null
        // after unparcelling.
        this.seats = in.createStringArray();
        this.ticket = in.readParcelable(Ticket.class.getClassLoader());
        this.paid = in.readByte() != 0;
        this.sale = (HashMap<String, Object>) in.readSerializable();
        this.sender = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Always builds a plain Attendance; BundleAttendance declares its own CREATOR so its extra
     * fields get read.
     */
    public static final Parcelable.Creator<Attendance> CREATOR = new Parcelable.Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel source) {
            return new Attendance(source);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };
}
