/*
 * Returns the value halfway between two floats as f1 plus half the difference, so 2 and 6 give 2 +
 * 2 = 4.
 */
package com.caldaro.android.Azuki.Util;

public class FloatUtil {

    public static float midpoint(float f1, float f2){
        float fdiff = f2 - f1;
        float half_diff = fdiff*0.5f;
        return f1 + half_diff;
    }
}
