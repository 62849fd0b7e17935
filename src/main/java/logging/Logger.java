/*
 * Sends all app logging to Timber; each method is a thin alias that picks a level and passes the
 * cause, message and format arguments straight through.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging facade: failures (parsing, cache, requests) are logged with their cause and
 * handed on to Timber, whose trees (CrashlyticsTree in release) decide where they go.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logError(Throwable t, String message, Object... args) {
        // This logs at error level, exactly as error with a cause does.
        Timber.e(t, message, args);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    /**
     * This also logs at error level, with the cause and message.
     */
    public static void f(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void log(String message, Object... args) {
        // This is the only info-level call; log with a throwable logs at error level instead.
        Timber.i(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        // Debug level; the args fill the message's format specifiers.
        Timber.d(t, message, args);
    }
}
