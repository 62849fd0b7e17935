/*
 * Reads any drawer entry from a parcel. It consumes the leading type code, then hands the rest of
 * the parcel to the matching subclass creator.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerMenuItemCreator implements Parcelable.Creator {
    NavDrawerMenuItemCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public NavDrawerMenuItem readFromParcel(Parcel parcel) {
        NavDrawerMenuItem result = null;
        // dispatch on the item type written by NavDrawerMenuItem.writeToParcel
        switch (parcel.readInt()) {
            case 0:
                // Each subclass creator starts reading after the type int and does not read it
                // again. For example, a separator parcel of 3 then 12 reaches this switch, and
                // NavDrawerMenuItemSeparatorCreator reads only the 12.
                result = (NavDrawerMenuItem) NavDrawerMenuItemDefault.CREATOR.createFromParcel(parcel);
                break;
            case 1:
                result = (NavDrawerMenuItem) NavDrawerMenuItemWithIcon.CREATOR.createFromParcel(parcel);
                break;
            case 2:
                result = (NavDrawerMenuItem) NavDrawerMenuItemHeader.CREATOR.createFromParcel(parcel);
                break;
            case 3:
                result = (NavDrawerMenuItem) NavDrawerMenuItemSeparator.CREATOR.createFromParcel(parcel);
                break;
            case 4:
                result = (NavDrawerMenuItem) NavDrawerMenuItemSpecial.CREATOR.createFromParcel(parcel);
                break;
            case 5:
                result = (NavDrawerMenuItem) NavDrawerMenuItemWithDrawable.CREATOR.createFromParcel(parcel);
                break;
        }
        return result;
    }

    public NavDrawerMenuItem[] createArray(int size) {
        return new NavDrawerMenuItem[size];
    }
}
