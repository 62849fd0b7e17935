/*
 * Rebuilds a HomeSearchTags by reading the type code, then the country code string, then the tag
 * array, matching HomeSearchTags.writeToParcel.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.azuki.data.models.Tag;

final class HomeSearchTagsCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeSearchTagsArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeSearchTags(parcel);
    }

    public HomeSearchTags readHomeSearchTags(Parcel in) {
        @SuppressWarnings("unused")
        int type = in.readInt();

        String countryIso2Code = in.readString();

        Tag[] tags;
        final int length = in.readInt();
        // A count of 0 or less gives a null array rather than an empty one, so callers of getTags
        // must handle null.
        if (length > 0) {
            tags = new Tag[length];
            // Each Tag is read with the Tag class loader.
            ClassLoader loader = Tag.class.getClassLoader();
            for (int i = 0; i < length; ++i) {
                Tag tag = in.readParcelable(loader);
                tags[i] = tag;
            }
        } else {
            tags = null;
        }

        HomeSearchTags instance = new HomeSearchTags(tags, countryIso2Code);

        return instance;
    }

    public HomeSearchTags[] newHomeSearchTagsArray(int size) {
        return new HomeSearchTags[size];
    }
}
