/*
 * A recommendation reason that Jackson binds from JSON and that is passed between components as a
 * Parcelable. Unknown JSON fields are ignored, and strategy_args maps onto strategyArgs. The
 * parcel holds the description, weight and faces first, then a marker int 2 and the strategy
 * fields. RecommendationReasonCreator reads those strategy fields only when the marker is present.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationReason implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RecommendationReasonCreator();
    private String description;
    private Face[] faces;
    private String strategy;
    private String[] strategyArgs;
    private int weight;

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getStrategy() {
        return this.strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    @JsonProperty("strategy_args")
    public String[] getStrategyArgs() {
        return this.strategyArgs;
    }

    @JsonProperty("strategy_args")
    public void setStrategyArgs(String[] strategyArgs) {
        this.strategyArgs = strategyArgs;
    }

    public Face[] getFaces() {
        return this.faces;
    }

    public void setFaces(Face[] faces) {
        this.faces = faces;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeInt(this.weight);
        // Null and empty faces both write count 0, and the reader then leaves faces null.
        if (this.faces == null || this.faces.length <= 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(this.faces.length);
            for (Face face : this.faces) {
                dest.writeParcelable(face, flags);
            }
        }
        // format version marker: strategy fields follow
        dest.writeInt(2);
        dest.writeString(this.strategy);
        int strategyArgsLength = 0;
        if (this.strategyArgs != null) {
            strategyArgsLength = this.strategyArgs.length;
        }
        // The reader uses this explicit count to size the array it passes to readStringArray.
        // readStringArray then checks that size against the length that writeStringArray stores
        // itself. With two args, the tail is 2, 2, then the two strings.
        dest.writeInt(strategyArgsLength);
        dest.writeStringArray(this.strategyArgs);
    }
}
