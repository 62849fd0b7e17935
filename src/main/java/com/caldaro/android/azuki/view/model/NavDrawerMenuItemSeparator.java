/*
 * A separator entry in the drawer. Its parcel is just the type int 3 and the separator id, which
 * NavDrawerMenuItemSeparatorCreator reads back.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Divider entry, type code 3, carrying only an int id. describeContents reports no
 * special contents.
 */
public class NavDrawerMenuItemSeparator extends NavDrawerMenuItem {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemSeparatorCreator();
    /**
     * This stays 0 when the separator is made through the implicit no-argument constructor and
     * never set.
     */
    protected int separatorId;

    public int getSeparatorId() {
        return this.separatorId;
    }

    public void setSeparatorId(int separatorId) {
        this.separatorId = separatorId;
    }

    @Override
    public int getNavDrawerMenuItemType() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.separatorId);
    }
}
