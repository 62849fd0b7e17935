/*
 * Wraps a single label string as a Parcelable: writeToParcel writes only the label and CREATOR
 * rebuilds an instance from that one string. toString returns the label, so the object displays as
 * its text.
 */
package com.caldaro.android.azuki.view.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Separator implements Parcelable {

    String label;

    public Separator(String str) {
        this.label = str;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.label);
    }

    /**
     * Reads back the one string in the same order writeToParcel wrote it.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Separator createFromParcel(Parcel parcel) {
            return new Separator(parcel.readString());
        }

        @Override
        public Separator[] newArray(int size) {
            return new Separator[size];
        }
    };
}
