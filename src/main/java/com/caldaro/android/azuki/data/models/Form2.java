/*
 * Describes a form by numeric id, name and an array of field definitions. It is mapped from JSON
 * with unknown keys ignored, and rebuilt from a Parcel by parsing one JSON string through the
 * shared mapper.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Form2 extends Model {
    /**
     * Any text parse or mapping failure is logged and yields null rather than an exception, so
     * callers must check the result.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                @Override
                public Form2 createFromParcel(Parcel source) {
                    ObjectMapper mapper = Model.getObjectMapper();
                    try {
                        JsonNode json = mapper.readTree(source.readString());
                        JsonParser parser = json.traverse();
                        return mapper.readValue(parser, Form2.class);
                    } catch (Exception e) {
                        Logger.logError(e, "Deserializing Form2 failed ");
                        return null;
                    }
                }

                @Override
                public Form2[] newArray(int size) {
                    return new Form2[size];
                }
            };
    /**
     * Stays 0 when the JSON has no id key.
     */
    private int id;
    private String name;
    private Form2Field[] schema;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, not a copy. It is null when the JSON had no schema key or
     * an explicit null.
     */
    public Form2Field[] getSchema() {
        return schema;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchema(Form2Field[] schema) {
        this.schema = schema;
    }
}
