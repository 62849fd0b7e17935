/*
 * A drawer entry with an icon that reports type code 4 but parcels exactly like
 * NavDrawerMenuItemWithIcon: text, icon text, then typeface.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcelable;

public class NavDrawerMenuItemSpecial extends NavDrawerMenuItemWithIcon {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemSpecialCreator();

    @Override
    public int getNavDrawerMenuItemType() {
        return 4;
    }

    public NavDrawerMenuItemSpecial(String text, String iconText) {
        super(text, iconText);
    }
}
