/*
 * A plain enum with no values or labels; ordinal follows declaration order.
 */
package com.caldaro.android.azuki.search.data

/** What the Search tab shows under its search bar. */
enum class SearchStep {
    CATEGORIES,
    KEYWORD,
    LOCATION,
    RESULT
}
