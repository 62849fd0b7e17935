package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * responses is annotated "userResponse" and may be an empty list.
 */
data class SurveyRequestBody(
    @c_2("formId")
    val formId: Int,
    @c_2("userResponse")
    val responses: List<SurveyAnswer>
)
