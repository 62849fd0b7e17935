/*
 * Rebuilds RecommendationReason in the writer's order: the description, the weight, the counted
 * faces, then the optional strategy tail guarded by a marker.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendationReasonCreator implements Parcelable.Creator {
    RecommendationReasonCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public RecommendationReason readFromParcel(Parcel parcel) {
        RecommendationReason recommendationReason = new RecommendationReason();
        recommendationReason.setDescription(parcel.readString());
        recommendationReason.setWeight(parcel.readInt());
        int faceLength = parcel.readInt();
        // A count of 0 skips setFaces, so faces stays null.
        if (faceLength > 0) {
            Face[] faces = new Face[faceLength];
            for (int i = 0; i < faceLength; i++) {
                faces[i] = (Face) parcel.readParcelable(Face.class.getClassLoader());
            }
            recommendationReason.setFaces(faces);
        }
        // older parcels have no strategy fields; a missing or mismatched tail is ignored
        try {
            // Only marker 2 leads to reading the strategy string and args. Any other value leaves
            // both null.
            if (parcel.readInt() == 2) {
                recommendationReason.setStrategy(parcel.readString());
                // The array is sized from the explicit count. readStringArray throws when its own
                // stored length differs, for example when the writer had null args and stored -1
                // beside count 0. The catch then leaves strategyArgs null, while strategy is
                // already set.
                String[] strategyArgs = new String[parcel.readInt()];
                parcel.readStringArray(strategyArgs);
                recommendationReason.setStrategyArgs(strategyArgs);
            }
        } catch (Exception e) {
        }
        return recommendationReason;
    }

    public RecommendationReason[] createArray(int size) {
        return new RecommendationReason[size];
    }
}
