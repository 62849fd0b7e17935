package com.caldaro.android.azuki.search.data

/** The categories a country's search offers. */
data class SearchCategories(
    val categories: List<SearchCategory>
)
