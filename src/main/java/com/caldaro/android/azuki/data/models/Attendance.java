/*
 * Holds one attendance record, which Jackson fills from JSON and which is passed between Android
 * components as a Parcelable. Unknown JSON properties are ignored, and first_increment_id is
 * mapped explicitly onto firstIncrementId. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because the constructor reads them back by position. Subclasses
 * such as BundleAttendance append their own fields after calling these.
 */
package com.caldaro.android.azuki.data.models;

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
    protected boolean paid;

    /**
     * Written with writeSerializable, so every value placed in this map must itself be
     * Serializable or writeToParcel throws.
     */
    protected HashMap<String, Object> sale;
    protected User sender;

    public Attendance() {
    }

    /**
     * No file descriptors are written, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @JsonProperty("first_increment_id")
    public int getFirstIncrementId() {
        return firstIncrementId;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return this.quantity;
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
        return this.ticket;
    }

    @JsonProperty("first_increment_id")
    public void setFirstIncrementId(int firstIncrementId) {
        this.firstIncrementId = firstIncrementId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setQuantity(int qty) {
        this.quantity = qty;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.firstIncrementId);
        dest.writeInt(this.quantity);
        dest.writeStringArray(this.seats);
        dest.writeParcelable(this.ticket, flags);
        // paid is stored as a byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.sale);
        dest.writeParcelable(this.sender, flags);
    }

    protected Attendance(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.firstIncrementId = in.readInt();
        this.quantity = in.readInt();
        this.seats = in.createStringArray();
        // Nested parcelables need a class loader to be rebuilt, so the loader of Ticket is passed
        // here, and likewise the loader of User below.
        this.ticket = in.readParcelable(Ticket.class.getClassLoader());
        this.paid = in.readByte() != 0;
        // Unchecked cast, because the map's generic types are not recorded in the parcel.
        this.sale = (HashMap<String, Object>) in.readSerializable();
        this.sender = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild Attendance objects from a parcel.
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
