/*
 * Pairs a survey form's id with its name; Gson reads it from JSON, and it moves between Android
 * components as a Parcel holding an int followed by a string.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SurveyForms(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<SurveyForms> {
        /**
         * A null name in the Parcel fails the !! check, so the name must always be written
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            SurveyForms(
                id = readInt(),
                name = readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SurveyForms>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyForms> = Creator()
    }
}
