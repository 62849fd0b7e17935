package com.caldaro.android.azuki.search.data

/**
 * The related-categories row that follows each page of results; the view model fills its tags.
 */
class RelatedCategories(
    val page: Int,
    var tags: List<SearchCategory> = emptyList()
) : SearchResultItem
