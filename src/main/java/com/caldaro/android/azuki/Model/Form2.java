/*
 * Form definition with an id, a name and a schema of Form2Field entries, filled from JSON and
 * rebuilt from a parcel that holds one JSON string; a failed parse is logged and gives null.
 */
package com.caldaro.android.Azuki.Model;

import com.caldaro.android.azuki.data.models.Form2Field;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

/**
 * Unknown keys are ignored during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Form2 extends Model {
    private int id;
    private String name;
    /**
     * Each schema entry is deserialized by Jackson into a Form2Field; a missing key leaves the
     * array null.
     */
    private Form2Field[] schema;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Form2Field[] getSchema() {
        return schema;
    }

    public void setSchema(Form2Field[] schema) {
        this.schema = schema;
    }

    public static final Parcelable.Creator<Form2> CREATOR =
            new Parcelable.Creator<Form2>() {

                @Override
                public Form2 createFromParcel(Parcel pl) {
                    // Deserialize form from string
                    ObjectMapper mapper = Model.getObjectMapper();
                    Form2 form2 = null;
                    try {
                        // Parses the parcel's string into a tree and maps it with the shared
                        // mapper; any error leaves form2 null.
                        JsonNode pln = mapper.readTree(pl.readString());
                        JsonParser jp = pln.traverse();
                        form2 = mapper.readValue(jp, Form2.class);
                    } catch(Exception ex) {
                        Timber.e(ex, "Deserializing Form2 failed ");
                    }
                    return form2;
                }

                @Override
                public Form2[] newArray(int i) {
                    return new Form2[i];
                }
            };
}
