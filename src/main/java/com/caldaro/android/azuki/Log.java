/*
 * Static helpers that forward the app's log messages to Timber at debug, warning or error level.
 * The private constructor keeps the class from being instantiated.
 */
package com.caldaro.android.azuki;

import timber.log.Timber;

/**
 * The app's debug log, written through Timber.
 */
public final class Log {

    private Log() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void warn(String message) {
        Timber.w(message);
    }

    public static void error(String message, Throwable error) {
        Timber.e(error, message);
    }

    /**
     * d with a throwable logs at debug level, unlike f.
     */
    public static void d(String message, Throwable error) {
        Timber.d(error, message);
    }

    /** The other-version classes' error lines (AppEventHandler, the tab-era search pages). */
    public static void e(String message) {
        Timber.e(message);
    }

    /**
     * f logs at error level, the same as error, with both the message and the throwable.
     */
    public static void f(String message, Throwable error) {
        Timber.e(error, message);
    }
}
