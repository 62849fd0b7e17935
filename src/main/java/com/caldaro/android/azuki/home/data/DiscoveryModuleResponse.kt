/*
 * Wraps the list of discovery modules that Gson reads from the response's data field.
 */
package com.caldaro.android.azuki.home.data

import com.google.gson.annotations.SerializedName

data class DiscoveryModuleResponse(
    @SerializedName("data")
    val modules: List<DiscoveryModule>
)
