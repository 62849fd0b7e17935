package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * fields is non-null but may be an empty list.
 */
data class SurveyForm(
    @c_2("id")
    val id: Int,
    @c_2("fields")
    val fields: List<SurveyField>,
)
