/*
 * A drawer entry with a text label and a drawable resource id, type code 5. It parcels as the type
 * int, the text, then the icon id.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavDrawerMenuItemWithDrawable extends NavDrawerMenuItemDefault {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemWithDrawableCreator();
    /**
     * A value of 0 means no icon, and NavDrawerWithDrawableItemViewHolder then leaves the image
     * view unchanged.
     */
    protected int iconId;

    public int getIconId() {
        return this.iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public NavDrawerMenuItemWithDrawable(String text, int iconId) {
        super(text);
        this.iconId = iconId;
    }

    @Override
    public int getNavDrawerMenuItemType() {
        return 5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.iconId);
    }
}
