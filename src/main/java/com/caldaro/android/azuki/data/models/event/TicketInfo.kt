/*
 * Holds one ticket option's id, name, price and currency as read by Gson. It is parcelable so it
 * can pass between Android components.
 */
package com.caldaro.android.azuki.data.models.event

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketInfo (
        @SerializedName("id")
        val id: Int,

        @SerializedName("price")
        val price: Double,

        @SerializedName("currency")
        val currency: String,

        @SerializedName("name")
        val name: String,

) : Parcelable
