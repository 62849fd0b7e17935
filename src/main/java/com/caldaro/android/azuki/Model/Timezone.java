/*
 * Jackson-bound timezone record with a name, a label and a UTC offset held as a float so
 * fractional offsets fit; unknown JSON keys are ignored.
 */
package com.caldaro.android.Azuki.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Timezone extends Model {
    private float utcDiff;
    private String name;
    private String label;

    /**
     * Getter and setter share the utc_diff key, so reading and writing use one JSON name.
     */
    @JsonProperty("utc_diff")
    public float getUtcDiff() {
        return utcDiff;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    @JsonProperty("utc_diff")
    public void setUtcDiff(float utcDiff) {
        this.utcDiff = utcDiff;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
