/*
 * Lists the kinds of survey field.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName gives the lowercase JSON string that Gson maps to it, for example
 * textarea for TEXT_AREA and tel for TEL.
 */
enum class SurveyFieldType {
    @SerializedName("text")
    TEXT,
    @SerializedName("textarea")
    TEXT_AREA,
    @SerializedName("radio")
    RADIO,
    @SerializedName("checkbox")
    CHECKBOX,
    @SerializedName("dropdown")
    DROPDOWN,
    @SerializedName("email")
    EMAIL,
    @SerializedName("date")
    DATE,
    @SerializedName("tel")
    TEL
}
