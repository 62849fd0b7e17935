package com.caldaro.android.azuki.utils

import android.content.res.Resources
import com.caldaro.android.azuki.search.data.SearchCategory

/**
 * Small helpers the lists call as CaldaroExtensions.x (item spacing in dp).
 */
object CaldaroExtensions {

    /** Density-independent pixels to pixels, with the display's density, rounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** A nullable flag read as false when unknown. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** The tags from start (inclusive) to end (exclusive) that the list has; none when it is null. */
    @JvmStatic
    fun getTags(tags: List<SearchCategory>?, start: Int, end: Int): List<SearchCategory> =
        tags.orEmpty().drop(start).take(end - start)
}
