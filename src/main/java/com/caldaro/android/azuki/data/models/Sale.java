/*
 * Holds a sale with its id, numeric status and split flag, parceled as JSON through Model. CREATOR
 * parses the string into a tree and binds it to a Sale, logging and returning null on any failure.
 * Sale has no ignoreUnknown annotation, so with the default mapper settings a JSON key that
 * matches no property makes the read fail and return null.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class Sale extends Model {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Sale createFromParcel(final Parcel parcel) {
            ObjectMapper objectMapper = Model.getObjectMapper();
            JsonNode jsonNode = null;
            try {
                jsonNode = objectMapper.readTree(parcel.readString());
                JsonParser jsonParser = jsonNode.traverse();
                // The tree is traversed rather than reading the string directly, matching how
                // Event and Pod bind their data.
                return objectMapper.readValue(jsonParser, Sale.class);
            } catch (Exception ex) {
                Logger.error(ex, "Deserializing Sale failed ");
            }
            return null;
        }

        @Override
        public Sale[] newArray(final int size) {
            return new Sale[size];
        }
    };
    private int id;
    /**
     * Raw numeric status as sent; unlike Event, no enum interprets it here.
     */
    private int status;
    /** The sale's tickets were already split among attendees. */
    private boolean split;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public boolean isSplit() {
        return split;
    }
}
