/*
 * Holds a location's coordinates and country code, mapped by Gson, and builds string forms of them
 * for queries.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

data class LocationParams (
    val name: String?,
    @SerializedName("lat")
    val latitude: Double?,
    @SerializedName("lng")
    val longitude: Double?,
    @SerializedName("countryCode")
    val countryCode: String?
) {
    fun getLatLng()= "$latitude,$longitude"
    /**
     * For example, code US at 1.5,2.0 gives "country=US&l.ll=1.5,2.0", and null fields print as
     * "null".
     */
    fun getCacheKey() = "country=$countryCode&l.ll=${getLatLng()}"
}
