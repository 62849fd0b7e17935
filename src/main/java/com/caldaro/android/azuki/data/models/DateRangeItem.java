/*
 * Holds a key paired with the text shown for it, with plain getters and setters, no validation,
 * and both values starting null.
 */
package com.caldaro.android.azuki.data.models;

public class DateRangeItem {
    private String key;
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }

    public String getKey() {
        return key;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
