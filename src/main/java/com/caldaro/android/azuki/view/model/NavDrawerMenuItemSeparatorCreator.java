/*
 * Rebuilds a separator from the single int that remains after NavDrawerMenuItemCreator has read
 * the type code.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerMenuItemSeparatorCreator implements Parcelable.Creator {
    NavDrawerMenuItemSeparatorCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public NavDrawerMenuItemSeparator readFromParcel(Parcel parcel) {
        NavDrawerMenuItemSeparator navDrawerMenuItemSeparator = new NavDrawerMenuItemSeparator();
        // The id goes through the setter because the separator has only the implicit no-argument
        // constructor. A parcel of 3 then 7 yields separator id 7.
        navDrawerMenuItemSeparator.setSeparatorId(parcel.readInt());
        return navDrawerMenuItemSeparator;
    }

    public NavDrawerMenuItemSeparator[] createArray(int size) {
        return new NavDrawerMenuItemSeparator[size];
    }
}
