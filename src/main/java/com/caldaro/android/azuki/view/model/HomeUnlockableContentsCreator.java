/*
 * Rebuilds HomeUnlockableContents. After one int, it reads a count and then that many
 * UnlockableContent parcelables, matching the writer's count-then-elements layout.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.UnlockableContent;

final class HomeUnlockableContentsCreator implements Parcelable.Creator {
    HomeUnlockableContentsCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public HomeUnlockableContents readFromParcel(Parcel parcel) {
        // skip the home item type written by the base class
        parcel.readInt();
        HomeUnlockableContents item;
        // This is the count written by HomeUnlockableContents.writeToParcel, where 0 means the
        // writer had a null or empty array.
        int contentsLength = parcel.readInt();
        if (contentsLength > 0) {
            UnlockableContent[] contents = new UnlockableContent[contentsLength];
            // One class loader is fetched before the loop and reused for every element.
            ClassLoader readUnlockableContentClassLoader = UnlockableContent.class.getClassLoader();
            for (int i = 0; i < contentsLength; i++) {
                contents[i] = (UnlockableContent) parcel.readParcelable(readUnlockableContentClassLoader);
            }
            item = new HomeUnlockableContents(contents);
        } else {
            // A count of 0 or less yields null contents, not an empty array, so callers of
            // getUnlockableContents must handle null.
            item = new HomeUnlockableContents(null);
        }
        return item;
    }

    public HomeUnlockableContents[] createArray(int size) {
        return new HomeUnlockableContents[size];
    }
}
