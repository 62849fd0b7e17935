/*
 * Rebuilds a HomeBannerLogin from a Parcel.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeBannerLoginCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeBannerLoginArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeBannerLogin(parcel);
    }

    public HomeBannerLogin readHomeBannerLogin(Parcel parcel) {
        // The type code must be read even though it is unused, because HomeItemCreator rewinds to
        // before it and the next reader expects the position to be past it.
        @SuppressWarnings("unused")
        int type = parcel.readInt();

        HomeBannerLogin instance = new HomeBannerLogin();

        return instance;
    }

    public HomeBannerLogin[] newHomeBannerLoginArray(int size) {
        return new HomeBannerLogin[size];
    }
}
