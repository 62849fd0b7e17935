/*
 * Rebuilds NavDrawerMenuItemSpecial from the fields written by the inherited
 * NavDrawerMenuItemWithIcon.writeToParcel.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerMenuItemSpecialCreator implements Parcelable.Creator {
    NavDrawerMenuItemSpecialCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    /**
     * Reads the text, the icon text, then the typeface, the fields written after the type int.
     */
    public NavDrawerMenuItemSpecial readFromParcel(Parcel parcel) {
        // Java evaluates arguments left to right, so the first readString is the text and the
        // second is the icon text. The typeface is applied afterwards through the setter, because
        // this constructor always sets it to 0.
        NavDrawerMenuItemSpecial item = new NavDrawerMenuItemSpecial(parcel.readString(), parcel.readString());
        item.setTypeface(parcel.readInt());
        return item;
    }

    public NavDrawerMenuItemSpecial[] createArray(int size) {
        return new NavDrawerMenuItemSpecial[size];
    }
}
