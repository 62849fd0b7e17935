/*
 * A home item holding one UnlockableContent, reporting item type 7. writeToParcel appends a
 * presence byte after the base class output, then the content itself when it is present.
 * HomeUnlockableContentCreator reads the same layout back.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.UnlockableContent;

public class HomeUnlockableContent extends HomeItem {
    public static final Parcelable.Creator CREATOR = new HomeUnlockableContentCreator();
    private UnlockableContent unlockableContent;

    public HomeUnlockableContent(UnlockableContent unlockableContent) {
        this.unlockableContent = unlockableContent;
    }

    public UnlockableContent getUnlockableContent() {
        return this.unlockableContent;
    }

    @Override
    public int getHomeItemType() {
        return 7;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A 0 byte on its own marks missing content, and the reader then returns null instead of
        // an item.
        if (this.unlockableContent == null) {
            dest.writeByte((byte) 0);
            return;
        }
        dest.writeByte((byte) 1);
        dest.writeParcelable(this.unlockableContent, flags);
    }
}
