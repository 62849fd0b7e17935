/*
 * Models a resale listing with an attendance, an id and a float price, and formats that price as
 * currency. It is rebuilt from a parcel holding one JSON string, yielding null when that string
 * cannot be parsed or bound.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Resale extends Model {

    private Attendance attendance;

    private int id;

    private float price;

    @JsonIgnore
    public CharSequence formatPrice(String code) {

        CharSequence formatted_price = null;
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // code, and that exception leaves this method; a null code keeps the default locale's
        // currency and fraction digits.
        Currency instance = code != null ? Currency.getInstance(code) : null;
        NumberFormat formatter = NumberFormat.getCurrencyInstance();

        if (instance != null) {
            formatter.setCurrency(instance);
        }

        if (code != null) {
            // Caps decimals at the count CurrencyUtil gives for the code; if that count is 0, a
            // price of 12.5 prints with no decimals, rounded half-even to 12.
            formatter.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(code));
        }

        formatted_price = formatter.format(getPrice());

        return formatted_price;
    }

    public Attendance getAttendance() {

        return attendance;
    }

    public int getId() {

        return id;
    }

    public float getPrice() {

        return price;
    }

    public void setAttendance(Attendance attendance) {

        this.attendance = attendance;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setPrice(float price) {

        this.price = price;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Resale createFromParcel(Parcel parcel) {

            Resale resale = null;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                JsonNode root = mapper.readTree(parcel.readString());
                resale = mapper.readValue(root.traverse(), Resale.class);
            } catch (Exception e) {
                // Failure is only logged here, so callers must handle a null Resale.
                Logger.error(e, "Deserializing Resale failed ");
            }

            return resale;
        }

        @Override
        public Resale[] newArray(int size) {

            return new Resale[size];
        }
    };
}
