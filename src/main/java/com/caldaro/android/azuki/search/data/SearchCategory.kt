package com.caldaro.android.azuki.search.data

import com.google.gson.annotations.SerializedName

/**
 * A search tag: a category of a country (search/categories) or a tag of the results; type 10 marks
 * a topic. The id doubles as a view id in the filter dialogs, so it is numeric.
 */
data class SearchCategory(
    @SerializedName("id")
    val tagId: String,
    @SerializedName("name")
    val tagName: String?,
    val cover: String?,
    val type: Int,
    val code: String?
) : KeywordSuggestion
