/*
 * A home item with no data of its own: its Parcel form is only the type code 1001 written by
 * HomeItem, which HomeItemCreator uses to pick HomeBannerLoginCreator.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBannerLogin extends HomeItem {
    public HomeBannerLogin() {
    }

    @Override
    public int getHomeItemType() {
        return 1001;
    }

    // Parcelable 

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator CREATOR = new HomeBannerLoginCreator();
}
