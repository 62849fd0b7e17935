/*
 * Home item of type 1502 that holds Tags and a country code string. After the type code, its
 * Parcel form is the country code string followed by a tag count and each tag.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.azuki.data.models.Tag;

public class HomeSearchTags extends HomeItem {
    private Tag[] tags;
    private String countryIso2Code;

    public HomeSearchTags(Tag[] tags, String countryIso2Code) {
        this.tags = tags;
        this.countryIso2Code = countryIso2Code;
    }

    public Tag[] getTags() {
        return this.tags;
    }

    public String getCountryIso2Code() {
        return this.countryIso2Code;
    }

    @Override
    public int getHomeItemType() {
        return 1502;
    }

    // Parcelable 

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The country code is written before the tags, whereas HomeSearchTagEvents writes its
        // strings after its array; HomeSearchTagsCreator follows this order.
        dest.writeString(this.countryIso2Code);

        // Null and empty tag arrays are both written as count 0.
        if (this.tags != null && this.tags.length > 0) {
            dest.writeInt(this.tags.length);
            for (Tag tag : this.tags) {
                dest.writeParcelable(tag, flags);
            }
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator CREATOR = new HomeSearchTagsCreator();
}
