/*
 * Holds two optional token-gating settings, enabled and claimLimit, which Gson fills from the
 * matching JSON keys and which travel between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must agree on the same sequence of ints: a presence flag, then the
 * value only when the flag is 1.
 */
package com.caldaro.android.azuki.events.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TokenGatingOptions(
    @field:SerializedName("enabled")
    val enabled: Boolean? = null,
    @field:SerializedName("claimLimit")
    val claimLimit: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenGatingOptions> =
            object : Parcelable.Creator<TokenGatingOptions> {
                // Each nullable value is preceded by a presence flag
                override fun createFromParcel(parcel: Parcel): TokenGatingOptions = TokenGatingOptions(
                    enabled = parcel.readInt().let { flag ->
                        if (flag == 0)
                            null
                        else
                            parcel.readInt() != 0
                    },
                    claimLimit = parcel.readInt().let {
                        if (it == 0) null else parcel.readInt()
                    },
                )

                override fun newArray(size: Int): Array<TokenGatingOptions?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (enabled) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The Boolean is written as an int, and reading treats any nonzero int as true, so
                // a written 1 reads back as true and 0 as false.
                dest.writeInt(if (enabled) 1 else 0)
            }
        }

        when (claimLimit) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // For example, a claimLimit of 5 writes 1 then 5, while null writes only 0, so the
                // reader must not consume a second int in that case.
                dest.writeInt(claimLimit)
            }
        }
    }
}
