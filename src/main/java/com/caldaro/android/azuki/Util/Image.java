/*
 * Converts dp to pixels using the display density. For example, 10 dp on a density of 2.0 gives 20
 * px.
 */
package com.caldaro.android.Azuki.Util;

import android.content.Context;

/**
 * Image size helpers.
 */
public class Image {

    /**
     * Converts density-independent pixels to pixels of the context's display.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
