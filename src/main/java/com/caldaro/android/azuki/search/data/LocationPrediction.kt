package com.caldaro.android.azuki.search.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A place the user picked (a Places prediction: its place id and full text); saving the same place
 * again replaces the old row.
 */
@Entity(tableName = "recent_location", indices = [Index(value = ["place_id"], unique = true)])
data class LocationPrediction(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "place_id")
    val placeId: String,
    @ColumnInfo(name = "full_name")
    val fullName: String,
    val createdAt: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(placeId)
        dest.writeString(fullName)
        dest.writeLong(createdAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocationPrediction> {
        /**
         * If either string reads back null, the !! throws instead of building a row without
         * placeId or fullName.
         */
        override fun createFromParcel(parcel: Parcel): LocationPrediction =
            LocationPrediction(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<LocationPrediction?> = arrayOfNulls(size)
    }
}
