package com.caldaro.android.azuki.search.data

/**
 * Where the search looks: a country code, coordinates as text, and the name shown for it. The
 * results carry the location the server searched (its pick when asked for "auto").
 */
data class Location(
    val country: String?,
    val lat: String?,
    val lng: String?,
    val name: String?
)
