/*
 * Pod visibility kinds, which Gson maps from the JSON strings 0, 10 and 20.
 */
package com.caldaro.android.azuki.data.models.pod

import com.google.gson.annotations.SerializedName

enum class PodType{
    @SerializedName("0")
    NONE,//0
    @SerializedName("10")
    PUBLIC,//10
    @SerializedName("20")
    PRIVATE,//20
}
