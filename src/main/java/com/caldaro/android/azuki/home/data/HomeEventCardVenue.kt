/*
 * Holds a venue's display name, which Gson reads from the JSON field "name".
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

data class HomeEventCardVenue (
    @field:SerializedName("name")
    var name: String?
)
