/*
 * Models a chosen location as one of three Parcelable cases: the nearby position, a Places
 * autocomplete prediction, or a recent LocationPrediction. Each case writes its own payload, and
 * its CREATOR reads that payload back in the same order.
 */
package com.caldaro.android.azuki.home.data

import android.os.Parcel
import android.os.Parcelable

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.caldaro.android.azuki.search.data.LocationPrediction

sealed class LocationOption : Parcelable {
    class Nearby: LocationOption() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Nearby has no data, so a single marker int is written, and createFromParcel reads it
            // and discards it.
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Nearby> {
            override fun createFromParcel(parcel: Parcel): Nearby {
                // If this read were skipped, the marker would be left in the parcel for whatever
                // reads next.
                parcel.readInt()
                return Nearby()
            }

            override fun newArray(size: Int): Array<Nearby?> = arrayOfNulls(size)
        }
    }
    class LocationSearch (val prediction: AutocompletePrediction) : LocationOption()  {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(prediction, flags)
        }

        companion object CREATOR : Parcelable.Creator<LocationSearch> {
            override fun createFromParcel(parcel: Parcel): LocationSearch {
                // Reads with this class's loader to match writeParcelable, and the !! throws if a
                // null prediction comes back.
                return LocationSearch(
                    prediction = parcel.readParcelable<AutocompletePrediction>(LocationSearch::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<LocationSearch?> = arrayOfNulls(size)
        }
    }
    class RecentLocation(val location: LocationPrediction): LocationOption() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the prediction's fields inline with no class name, so createFromParcel must
            // call LocationPrediction.CREATOR directly rather than readParcelable.
            location.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<RecentLocation> {
            override fun createFromParcel(parcel: Parcel): RecentLocation {
                return RecentLocation(
                    LocationPrediction.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RecentLocation?> = arrayOfNulls(size)
        }

    }
}
