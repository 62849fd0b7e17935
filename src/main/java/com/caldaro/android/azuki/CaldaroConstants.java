/*
 * Hands out the spinner colours as resource ids, not colour values, in a new array on each call.
 */
package com.caldaro.android.azuki;

/**
 * App-wide constants: the colours of the pull-to-refresh spinner.
 */
public final class CaldaroConstants {

    private CaldaroConstants() {
    }

    public static int[] getRefreshColors() {
        return new int[]{R.color.sr_orange, R.color.sr_blue, R.color.sr_green};
    }
}
