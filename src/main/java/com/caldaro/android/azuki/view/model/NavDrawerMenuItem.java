/*
 * Base type for drawer menu entries. Each subclass parcel starts with its type code, which
 * NavDrawerMenuItemCreator reads to pick the concrete creator.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class NavDrawerMenuItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemCreator();

    public abstract int getNavDrawerMenuItemType();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getNavDrawerMenuItemType());
    }
}
