/*
 * Trims the string, then removes any leading run of ASCII or ideographic (U+3000) spaces, which
 * trim() alone keeps.
 */
package com.caldaro.android.Azuki.Util;

public class StringUtil {
    public static String stripLeadingWhitespace(String str) {
        return str.trim().replaceAll("^( |\u3000)+", "");
    }
}
