/*
 * A drawer entry with a text label, an icon text and a typeface int, type code 1. Its parcel adds
 * the icon text and typeface after the NavDrawerMenuItemDefault fields. NavDrawerMenuItemSpecial
 * reuses this layout under code 4.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavDrawerMenuItemWithIcon extends NavDrawerMenuItemDefault {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemWithIconCreator();
    protected String iconText;
    protected int typeface;

    public String getIconText() {
        return this.iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public int getTypeface() {
        return this.typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    public NavDrawerMenuItemWithIcon(String text, String iconText) {
        // The two-argument form sets the typeface to 0.
        this(text, iconText, 0);
    }

    public NavDrawerMenuItemWithIcon(String text, String iconText, int typeface) {
        super(text);
        this.iconText = iconText;
        this.typeface = typeface;
    }

    @Override
    public int getNavDrawerMenuItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This field order must stay in step with NavDrawerMenuItemWithIconCreator and
        // NavDrawerMenuItemSpecialCreator, which both read the text, then the icon text, then the
        // typeface.
        dest.writeString(this.iconText);
        dest.writeInt(this.typeface);
    }
}
