/*
 * Holds a nickname and an optional avatar URI, and writes both into a Parcel as two strings.
 * FaceCreator reads them back in the same order, so the write order here and the read order there
 * must stay matched.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URI;

public class Face implements Parcelable {
    private String nickname;
    private URI avatar;

    public Face() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public URI getAvatar() {
        return avatar;
    }

    public void setAvatar(URI avatar) {
        this.avatar = avatar;
    }

    // Parcelable 

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        // A null avatar is written as an empty string, so the reader can treat an empty string as
        // no avatar.
        if (this.avatar != null && this.avatar.toString().length() > 0) {
            dest.writeString(this.avatar.toString());
        } else {
            dest.writeString("");
        }
    }

    public static final Parcelable.Creator CREATOR = new FaceCreator();
}
