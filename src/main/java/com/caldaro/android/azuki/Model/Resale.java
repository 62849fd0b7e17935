/*
 * A resale listing with a price, an id and the Attendance being resold. Jackson binds it and
 * ignores unknown keys. formatPrice renders the price as currency. Unparcelling reads a JSON
 * string through Model's ObjectMapper and, like BundleConfig, returns null when parsing fails.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Resale extends Model {
    private float price;
    private int id;

    private Attendance attendance;

    public Resale() {}

    @JsonIgnore
    public CharSequence formatPrice(String currencyCode) {

        // A null code keeps the locale's currency; Currency.getInstance throws on unknown codes.
        Currency currency = currencyCode != null ? Currency.getInstance(currencyCode) : null;
        NumberFormat formatter = NumberFormat.getCurrencyInstance();

        if (currency != null) {
            formatter.setCurrency(currency);
        }

        // Fraction digits change only when a code is given; a null code keeps the locale's
        // default. If CurrencyUtil returns 0 for a code, a price of 12.5 shows no decimals and
        // rounds half-even to 12.
        if (currencyCode != null) {
            formatter.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(currencyCode));
        }

        return formatter.format(this.getPrice());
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
        public Resale createFromParcel(Parcel source) {
            JsonNode tree;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                tree = mapper.readTree(source.readString());

                return mapper.readValue(tree.traverse(), Resale.class);
            } catch (Exception e) {
                // Unlike City, the error is swallowed after logging, and the method falls through
                // to return null.
                Timber.e(e, "Deserializing Resale failed ");
            }

            return null;
        }

        @Override
        public Resale[] newArray(int size) {
            return new Resale[size];
        }
    };
}
