/*
 * A home item holding an array of UnlockableContent, reporting item type 700. It is parceled as a
 * count followed by each element.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.UnlockableContent;

public class HomeUnlockableContents extends HomeItem {
    public static final Parcelable.Creator CREATOR = new HomeUnlockableContentsCreator();
    UnlockableContent[] contents;

    public HomeUnlockableContents(UnlockableContent[] contents) {
        this.contents = contents;
    }

    public UnlockableContent[] getUnlockableContents() {
        return this.contents;
    }

    @Override
    public int getHomeItemType() {
        return 700;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null and empty arrays both write count 0, and either one comes back from
        // HomeUnlockableContentsCreator as a null array. With three items, the layout is the base
        // output, then 3, then three parcelables.
        if (this.contents == null || this.contents.length <= 0) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(this.contents.length);
        for (Parcelable c : this.contents) {
            dest.writeParcelable(c, flags);
        }
    }
}
