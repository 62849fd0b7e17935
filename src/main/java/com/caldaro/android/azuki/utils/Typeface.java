/*
 * Returns fixed system typefaces for buttons, icon glyphs and titles; the same shared platform
 * constant comes back on every call.
 */
package com.caldaro.android.azuki.utils;

import android.content.Context;

/**
 * The app's typefaces: the bold face of the +/- buttons, and the face of icon glyphs such as the
 * required-field mark. Both are the system's faces; the app bundles no font files.
 */
public final class Typeface {

    private Typeface() {
    }

    /**
     * The system's bold face, which is the same instance no matter which context is passed.
     */
    public static android.graphics.Typeface getButtonTypeface(Context context) {
        return android.graphics.Typeface.DEFAULT_BOLD;
    }

    public static android.graphics.Typeface getIconTypeface(Context context) {
        return android.graphics.Typeface.DEFAULT;
    }

    /**
     * The face of titles on the old home and menu rows: the system's face as well.
     */
    public static android.graphics.Typeface getCaldaro(Context context) {
        return android.graphics.Typeface.DEFAULT;
    }
}
