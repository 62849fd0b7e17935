package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.Azuki.Model.User;

/**
 * Drawer header for a User, type code 2. The parcel uses the user id.
 */
public class NavDrawerMenuItemHeader extends NavDrawerMenuItem {
    public static final Parcelable.Creator CREATOR = new NavDrawerMenuItemHeaderCreator();
    protected User user;

    @Override
    public int getNavDrawerMenuItemType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: type int, then the user id (0 when there is no user), then the User only when the id
     * is nonzero. A user whose id is 0 is therefore not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (this.user == null) {
            dest.writeInt(0);
            return;
        }
        // the user id doubles as a marker for whether the user follows
        dest.writeInt(this.user.getId());
        if (this.user.getId() != 0) {
            dest.writeParcelable(this.user, flags);
        }
    }
}
