/*
 * Rebuilds a Face from a Parcel by reading the nickname string and then the avatar string, in the
 * order Face.writeToParcel wrote them.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URI;

final class FaceCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newFaceArray(size);
    }

    public Object createFromParcel(Parcel in) {
        return readFace(in);
    }

    public Face readFace(Parcel in) {
        Face inst = new Face();
        inst.setNickname(in.readString());

        String avatar = in.readString();
        // A null or empty string leaves the avatar unset, so a Face written without an avatar
        // reads back with a null one.
        if (avatar != null && avatar.length() > 0) {
            inst.setAvatar(URI.create(avatar));
        }

        return inst;
    }

    public Face[] newFaceArray(int size) {
        return new Face[size];
    }
}
