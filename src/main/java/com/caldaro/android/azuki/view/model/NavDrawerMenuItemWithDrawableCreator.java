/*
 * Rebuilds NavDrawerMenuItemWithDrawable from the text and icon id that follow the type int.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerMenuItemWithDrawableCreator implements Parcelable.Creator {
    NavDrawerMenuItemWithDrawableCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public NavDrawerMenuItemWithDrawable readFromParcel(Parcel parcel) {
        // The string is read before the int because arguments are evaluated left to right, which
        // matches the write order.
        return new NavDrawerMenuItemWithDrawable(parcel.readString(), parcel.readInt());
    }

    public NavDrawerMenuItemWithDrawable[] createArray(int size) {
        return new NavDrawerMenuItemWithDrawable[size];
    }
}
