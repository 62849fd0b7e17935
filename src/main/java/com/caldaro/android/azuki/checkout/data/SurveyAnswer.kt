package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * The id is a non-null Int, while value may be null.
 */
data class SurveyAnswer (
    @c_2("fieldId")
    val id: Int,
    @c_2("fieldValue")
    val value: String?
)
