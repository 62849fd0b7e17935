// Part of the Google Places stand-in (see api/Places.java): one autocomplete answer, a place id with
// its primary text (the name) and secondary text (the rest of the address).
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction implements Parcelable {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The style is for the matched part in the real SDK; the stand-in marks no match. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    /**
     * As with the primary text, the style argument is ignored here and no span marks the matched
     * part.
     */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
    }

    public static final Creator<AutocompletePrediction> CREATOR = new Creator<AutocompletePrediction>() {
        @Override
        public AutocompletePrediction createFromParcel(Parcel in) {
            return new AutocompletePrediction(in.readString(), in.readString(), in.readString());
        }

        @Override
        public AutocompletePrediction[] newArray(int size) {
            return new AutocompletePrediction[size];
        }
    };
}
