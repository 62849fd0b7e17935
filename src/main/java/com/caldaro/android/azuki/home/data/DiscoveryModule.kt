/*
 * One home-screen discovery module, parsed by Gson, kept as a cache entry with a one-week time to
 * live, and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order, and the nullable type and sortOrder are each
 * preceded by an int flag, 0 for null and 1 for a value.
 */
package com.caldaro.android.azuki.home.data

import android.os.Parcel
import android.os.Parcelable
import app.data.CacheEntry
import com.google.gson.annotations.SerializedName

data class DiscoveryModule(
    @SerializedName("id")
    var id: Int,
    @SerializedName("type")
    var type: DiscoveryModuleType?,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("countryCode")
    var countryCode: String,
    @SerializedName("sortOrder")
    var sortOrder: Int?,
    override var createdAt: Long
) : CacheEntry(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else DiscoveryModuleType.valueOf(parcel.readString()!!) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readLong()
    ) {
    }

    /**
     * 604,800,000 ms is 7 × 24 × 60 × 60 × 1000, one week.
     */
    override val timeToLive: Long
        get() = 604_800_000L

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The name is written instead of the ordinal, so the reading side's valueOf still finds
        // the constant if the constants are reordered.
        type.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(countryCode)
        sortOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryModule> {
        override fun createFromParcel(parcel: Parcel): DiscoveryModule {
            return DiscoveryModule(parcel)
        }

        override fun newArray(size: Int): Array<DiscoveryModule?> {
            return arrayOfNulls(size)
        }
    }
}
