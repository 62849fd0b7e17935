package com.caldaro.android.azuki.utils

import android.content.res.Resources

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
}
