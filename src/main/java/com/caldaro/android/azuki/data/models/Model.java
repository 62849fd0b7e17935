/*
 * Base for parcelable models, with parceling done through JSON: writeToParcel turns the whole
 * object into a JSON string with one ObjectMapper shared by every subclass, and each subclass's
 * CREATOR parses that string back. Extra id, extra arguments and the spinner flag are marked
 * @JsonIgnore, so they never enter the JSON and are lost when an object goes through a parcel.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class Model implements Parcelable {
    /**
     * Created on first use by getObjectMapper and then reused by every model class.
     */
    private static ObjectMapper objectMapper = null;

    /**
     * Defaults to -1 until a caller sets it.
     */
    private int extraId = -1;
    private Bundle extraArgs = null;
    private boolean spinner = false;


    /**
     * Created on the first call and returned as the same instance afterwards, so configuration
     * changes made through it reach every model.
     */
    public static ObjectMapper getObjectMapper() {
        if (null == objectMapper) {
            objectMapper = new ObjectMapper();
        }
        return objectMapper;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JsonIgnore
    public Bundle getExtraArgs() {
        return extraArgs;
    }

    @JsonIgnore
    public int getExtraId() {
        return extraId;
    }

    @JsonIgnore
    public boolean isSpinner() {
        return spinner;
    }

    @JsonIgnore
    public void setExtraArgs(Bundle extraArgs) {
        this.extraArgs = extraArgs;
    }

    @JsonIgnore
    public void setExtraId(int extraId) {
        this.extraId = extraId;
    }

    @JsonIgnore
    public void setSpinner(boolean spinner) {
        this.spinner = spinner;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // If serialization fails, nothing is written and the error is logged, then rethrown
        // unchecked so the parcel is never left without its JSON string.
        ObjectMapper objectMapper = getObjectMapper();
        try {
            String serialized = objectMapper.writeValueAsString(this);
            out.writeString(serialized);
        } catch (Exception ex) {
            Logger.error(ex, "Write to parcel failed ");
            throw new RuntimeException(ex);
        }
    }
}
