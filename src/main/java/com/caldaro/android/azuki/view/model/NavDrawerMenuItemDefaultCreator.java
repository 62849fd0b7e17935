/*
 * Builds a NavDrawerMenuItemDefault from a parcel whose type int was already consumed by
 * NavDrawerMenuItemCreator.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerMenuItemDefaultCreator implements Parcelable.Creator {
    NavDrawerMenuItemDefaultCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public NavDrawerMenuItemDefault readFromParcel(Parcel parcel) {
        // Only the text string is left to read, and a null text written by the item comes back as
        // null.
        return new NavDrawerMenuItemDefault(parcel.readString());
    }

    public NavDrawerMenuItemDefault[] createArray(int size) {
        return new NavDrawerMenuItemDefault[size];
    }
}
