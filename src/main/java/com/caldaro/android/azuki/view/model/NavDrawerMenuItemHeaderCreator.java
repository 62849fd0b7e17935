/*
 * Rebuilds a NavDrawerMenuItemHeader. It reads the user id the header wrote and, when that id is
 * nonzero, the User parcelable that follows it.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.User;

final class NavDrawerMenuItemHeaderCreator implements Parcelable.Creator {
    NavDrawerMenuItemHeaderCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public NavDrawerMenuItemHeader readFromParcel(Parcel parcel) {
        NavDrawerMenuItemHeader navDrawerMenuItemHeader = new NavDrawerMenuItemHeader();
        // A 0 id means the writer stored no User, either because the user was null or because its
        // id was 0, so the header comes back with a null user.
        if (parcel.readInt() != 0) {
            User user = (User) parcel.readParcelable(User.class.getClassLoader());
            if (user != null) {
                navDrawerMenuItemHeader.user = user;
            }
        }
        return navDrawerMenuItemHeader;
    }

    public NavDrawerMenuItemHeader[] createArray(int size) {
        return new NavDrawerMenuItemHeader[size];
    }
}
