/*
 * Each entry pairs the range value with the string resource of its label; values() returns the
 * entries in declaration order, with ANY_DATE first at ordinal 0.
 */
package com.caldaro.android.azuki.search.data

import androidx.annotation.StringRes
import com.caldaro.android.azuki.R

/**
 * The date filter's choices; id is the search's date range ("dr"), null for any date. A custom
 * range sends its dates beside it.
 */
enum class DateFilter(val id: String?, @StringRes val label: Int) {
    ANY_DATE(null, R.string.search_date_any),
    TODAY("today", R.string.search_date_today),
    TOMORROW("tomorrow", R.string.search_date_tomorrow),
    WEEKEND("weekend", R.string.search_date_weekend),
    WEEK("week", R.string.search_date_week),
    MONTH("month", R.string.search_date_month),
    CUSTOM_DATE("custom", R.string.search_date_custom)
}
