/*
 * Rebuilds NavDrawerMenuItemWithIcon from the text, icon text and typeface written after its type
 * int.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerMenuItemWithIconCreator implements Parcelable.Creator {
    NavDrawerMenuItemWithIconCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public NavDrawerMenuItemWithIcon readFromParcel(Parcel parcel) {
        // Arguments are evaluated left to right, so the reads happen in the same order the item
        // wrote them.
        return new NavDrawerMenuItemWithIcon(parcel.readString(), parcel.readString(), parcel.readInt());
    }

    public NavDrawerMenuItemWithIcon[] createArray(int size) {
        return new NavDrawerMenuItemWithIcon[size];
    }
}
