/*
 * Request body that sends a form's answers, carrying formId and the answer list under
 * userResponse.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SurveyRequestBody(
    @SerializedName("formId")
    val formId: Int,
    @SerializedName("userResponse")
    val responses: List<SurveyAnswer>
)
