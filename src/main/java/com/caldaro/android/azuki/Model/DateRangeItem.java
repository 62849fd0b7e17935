/*
 * A plain mutable pair of a key string and the text shown for it. The constructor sets both, and
 * nothing here checks them for null or duplicates.
 */
package com.caldaro.android.Azuki.Model;

public class DateRangeItem {
    private String key;
    private String displayText;

    public DateRangeItem(String key, String displayText) {
        this.key = key;
        this.displayText = displayText;
    }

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
