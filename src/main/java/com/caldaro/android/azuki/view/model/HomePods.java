/*
 * Base for home items that hold an array of Pods, using a count-then-items layout after the type
 * code. readPods is the matching reader, and subclass creators call it after consuming the type
 * code.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;

import com.caldaro.android.azuki.data.models.Pod;

public abstract class HomePods extends HomeItem {
    public HomePods(Pod[] pods) {
        this.pods = pods;
    }

    public Pod[] getPods() {
        return this.pods;
    }

    protected Pod[] pods;

    // Parcelable 

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Null and empty arrays are both written as count 0 and read back as null.
        if (this.pods != null && this.pods.length > 0) {
            dest.writeInt(this.pods.length);
            for (Pod pod : this.pods) {
                dest.writeParcelable(pod, flags);
            }
        } else {
            dest.writeInt(0);
        }
    }

    protected static Pod[] readPods(Parcel in) {
        Pod[] pods;
        final int length = in.readInt();
        if (length > 0) {
            pods = new Pod[length];
            // The loader is looked up once and reused for every element.
            ClassLoader loader = Pod.class.getClassLoader();
            for (int i = 0; i < length; ++i) {
                Pod pod = in.readParcelable(loader);
                pods[i] = pod;
            }
        } else {
            pods = null;
        }
        return pods;
    }
}
