/*
 * Holds a city's id, name, cover image URI, market type and curation filters, bound from JSON with
 * Jackson. The accessor annotations map the keys "market_type" and "filter" onto the camel-case
 * properties. The Parcelable creator rebuilds a City from one string in the parcel, read as JSON
 * and bound with the shared Model object mapper.
 */
package com.caldaro.android.azuki.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;

import logging.Logger;

/**
 * Unknown keys are ignored, so extra fields in server or parcel JSON do not fail binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class City extends Model {
    private int id;
    private String name;
    private URI cover;
    private int marketType;
    private CurationFilter[] filters;

    public URI getCover() {
        return cover;
    }

    /**
     * The same key is annotated on both getter and setter, so reading and writing use "filter".
     */
    @JsonProperty("filter")
    public CurationFilter[] getFilters() {
        return filters;
    }

    public int getId() {
        return id;
    }

    @JsonProperty("market_type")
    public int getMarketType() {
        return marketType;
    }

    public String getName() {
        return name;
    }

    public void setCover(URI cover) {
        this.cover = cover;
    }

    @JsonProperty("filter")
    public void setFilters(CurationFilter[] filters) {
        this.filters = filters;
    }

    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("market_type")
    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        @Override
        public City createFromParcel(Parcel source) {
            ObjectMapper om = Model.getObjectMapper();
            try {
                // The string is parsed to a tree and then bound. Any failure, such as malformed
                // JSON, is logged and rethrown unchecked, so unparcelling fails loudly instead of
                // yielding null.
                TreeNode node = om.readTree(source.readString());
                return om.readValue(node.traverse(), City.class);
            } catch (Exception e) {
                Logger.error(e, "Deserializing City failed");
                throw new RuntimeException(e);
            }
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
