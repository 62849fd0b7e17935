/*
 * Reads a HomeRecommendedPods from a Parcel. After skipping the type code, it reads the pod array
 * through HomePods.readPods, which expects the count written by HomePods.writeToParcel.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldaro.android.azuki.data.models.Pod;

final class HomeRecommendedPodsCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeRecommendedPodsArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeRecommendedPods(parcel);
    }

    public HomeRecommendedPods readHomeRecommendedPods(Parcel in) {
        @SuppressWarnings("unused")
        int type = in.readInt();

        Pod[] pods = HomePods.readPods(in);

        // A count of 0 leaves pods null, so the view type of this item falls back to 450.
        HomeRecommendedPods instance = new HomeRecommendedPods(pods);

        return instance;
    }

    public HomeRecommendedPods[] newHomeRecommendedPodsArray(int size) {
        return new HomeRecommendedPods[size];
    }
}
