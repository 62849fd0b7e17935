/*
 * Turns a Parcelable into Base64 text of its marshalled Parcel bytes, and turns such text back
 * into a Parcel, so parcel data can be carried as a string. Decoding gives back a Parcel, not the
 * object, and the caller reads fields in the order writeToParcel wrote them.
 */
package com.caldaro.android.Azuki.Util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class BytesUtil {

    /**
     * Returns null only if no Parcel could be obtained. Base64.DEFAULT wraps
     * lines; decodeParcel accepts that.
     */
    public static String encodeParcelable(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        if (parcel == null) {
            return null;
        }
        p.writeToParcel(parcel, 0);
        String encoded = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT);
        parcel.recycle();
        return encoded;
    }

    public static Parcel decodeParcel(String s) {
        byte[] bytes = Base64.decode(s, Base64.DEFAULT);
        // An empty decode result gives null rather than an empty Parcel.
        if (bytes != null && bytes.length > 0) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so without this reset a
            // reader would find nothing.
            parcel.setDataPosition(0);
            return parcel;
        }
        return null;
    }
}
