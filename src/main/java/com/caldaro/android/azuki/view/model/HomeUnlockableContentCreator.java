/*
 * Reads HomeUnlockableContent back from a parcel in the order its writeToParcel uses: one int, a
 * presence byte, then the content.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.UnlockableContent;

final class HomeUnlockableContentCreator implements Parcelable.Creator {
    HomeUnlockableContentCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public HomeUnlockableContent readFromParcel(Parcel parcel) {
        HomeUnlockableContent item = null;
        // skip the home item type written by the base class
        parcel.readInt();
        // Only a byte of 1 builds an item. A 0 byte leaves item null, so createFromParcel returns
        // null rather than an item with no content.
        if (parcel.readByte() == 1) {
            item = new HomeUnlockableContent((UnlockableContent) parcel.readParcelable(UnlockableContent.class.getClassLoader()));
        }
        return item;
    }

    public HomeUnlockableContent[] createArray(int size) {
        return new HomeUnlockableContent[size];
    }
}
