/*
 * Holds one curation filter's id and display name, bound from JSON with Jackson and nested in City
 * under "filter". Its Parcelable creator reads one string from the parcel as JSON and binds it
 * with the shared Model object mapper.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import logging.Logger;

/**
 * Unknown keys are skipped, so a filter object with more fields than id and name still binds.
 */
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

    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        @Override
        public CurationFilter createFromParcel(Parcel source) {
            ObjectMapper om = Model.getObjectMapper();
            try {
                // A parse or bind failure is logged and rethrown as a RuntimeException, which ends
                // the unparcelling.
                TreeNode node = om.readTree(source.readString());
                return om.readValue(node.traverse(), CurationFilter.class);
            } catch (Exception e) {
                Logger.error(e, "Deserializing CurationFilter failed");
                throw new RuntimeException(e);
            }
        }

        @Override
        public CurationFilter[] newArray(int size) {
            return new CurationFilter[size];
        }
    };

}
