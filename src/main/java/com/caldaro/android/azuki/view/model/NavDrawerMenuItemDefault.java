/*
 * A plain drawer entry with one text label, type code 0. Its parcel is the type int followed by
 * the text, and subclasses append their own fields after that.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavDrawerMenuItemDefault extends NavDrawerMenuItem {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemDefaultCreator();
    protected String text;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public NavDrawerMenuItemDefault(String text) {
        this.text = text;
    }

    @Override
    public int getNavDrawerMenuItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Subclasses call this first, so in their parcels too the text sits directly after the
        // type int.
        dest.writeString(getText());
    }
}
