/*
 * Hit-tests a raw screen point against a view by reading the view's on-screen origin and its size.
 */
package com.caldaro.android.azuki.utils;

import android.view.View;

/**
 * View helpers for touch handling.
 */
public final class CustomView {

    private CustomView() {
    }

    /**
     * Whether a point in screen coordinates (MotionEvent.getRawX/getRawY) falls on the view.
     */
    public static boolean isPointInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Left and top edges count as inside, right and bottom do not: a 100-pixel-wide view at x
        // 50 covers 50 to 149.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
