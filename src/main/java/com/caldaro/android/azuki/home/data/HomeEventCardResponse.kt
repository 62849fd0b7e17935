/*
 * Wraps the home event cards that Gson reads from the response's event array.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

data class HomeEventCardResponse(
    @SerializedName("event")
    val events: List<HomeEventCard>
)
