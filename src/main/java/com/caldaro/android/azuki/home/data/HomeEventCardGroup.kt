/*
 * The group shown on a home event card; only its name is read, from the event's pod object.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

data class HomeEventCardGroup(
    @SerializedName("name")
    val name: String
)
