/*
 * Describes a city: its id, name, cover image URI, market type and curation filters. The JSON keys
 * market_type and filter are mapped to these fields, and unknown keys are ignored. Unparcelling
 * reads a JSON string and binds it with Model's ObjectMapper. Unlike BundleConfig, a failure is
 * logged and rethrown, so a bad parcel never yields a null City.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class City extends Model {
    private int id;
    private String name;
    private URI cover;
    private int marketType;

    /**
     * Bound from the singular JSON key "filter", which holds an array of CurationFilter objects.
     */
    private CurationFilter[] filters;

    public URI getCover() {
        return cover;
    }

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

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public City createFromParcel(Parcel source) {
            JsonNode tree;
            ObjectMapper mapper = Model.getObjectMapper();

            try {
                tree = mapper.readTree(source.readString());

                return mapper.readValue(tree.traverse(), City.class);
            } catch (Exception e) {
                Timber.e(e, "Deserializing City failed");
                // createFromParcel cannot throw checked exceptions, so the error is wrapped in an
                // unchecked one and stops the unparcel.
                throw new RuntimeException(e);
            }
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
