/*
 * A simple id and name pair that City holds in its filter array. Jackson binds it and ignores
 * unknown keys. It is restored from a parcelled JSON string the same way City is, with any failure
 * logged and rethrown as unchecked.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurationFilter extends Model {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CurationFilter createFromParcel(Parcel source) {
            JsonNode tree;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                tree = mapper.readTree(source.readString());

                return mapper.readValue(tree.traverse(), CurationFilter.class);
            } catch (Exception e) {
                Timber.e(e, "Deserializing CurationFilter failed");
                // Rethrowing rather than returning null means a bad filter aborts the whole
                // unparcel, not just this entry.
                throw new RuntimeException(e);
            }
        }

        @Override
        public CurationFilter[] newArray(int size) {
            return new CurationFilter[size];
        }
    };
}
