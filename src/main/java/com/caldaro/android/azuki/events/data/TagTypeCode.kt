/*
 * Lists the tag kinds with numeric codes; Gson maps each kind to its code as a string, for example
 * CATEGORY to "20".
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

enum class TagTypeCode(val code: Int) {
    @SerializedName("0")
    HIDDEN_TAG(0),
    @SerializedName("10")
    TOPIC(10),
    @SerializedName("20")
    CATEGORY(20),
    @SerializedName("30")
    FEATURED(30),
    @SerializedName("40")
    GEO(40),
}
