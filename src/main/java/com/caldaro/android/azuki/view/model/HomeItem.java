/*
 * Root of the home list items. Each subclass supplies a type code, and writeToParcel writes it
 * first so HomeItemCreator can choose the right subclass creator when reading.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class HomeItem implements Parcelable {
    public abstract int getHomeItemType();

    /**
     * Subclasses that hold arrays override this to add a capped count.
     */
    public int getHomeItemViewType() {
        return getHomeItemType();
    }

    // Parcelable 

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getHomeItemType());
    }

    public static final Parcelable.Creator CREATOR = new HomeItemCreator();
}
