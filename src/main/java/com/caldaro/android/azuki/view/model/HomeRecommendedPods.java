/*
 * Home item of type 450 that holds recommended Pods.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcelable;

import com.caldaro.android.azuki.data.models.Pod;

public class HomeRecommendedPods extends HomePods {
    public HomeRecommendedPods(Pod[] pods) {
        super(pods);
    }

    @Override
    public int getHomeItemType() {
        return 450;
    }

    @Override
    public int getHomeItemViewType() {
        // Adds the pod count, capped at 4, to 450: three pods give 453, six give 454, and none
        // gives 450.
        int type;
        if (this.pods != null && this.pods.length > 0) {
            type = getHomeItemType() + ((this.pods.length > 4) ? 4 : this.pods.length);
        } else {
            type = getHomeItemType();
        }
        return type;
    }

    public static final Parcelable.Creator CREATOR = new HomeRecommendedPodsCreator();
}
