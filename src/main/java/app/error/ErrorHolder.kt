/*
 * Wraps a value so that only the first reader gets it, which keeps a re-observed value from being
 * handled twice.
 */
package app.error

/**
 * Holds a value handed to observers once: the exception of a failed request, or a one-time result.
 */
class ErrorHolder<out T>(val exception: T) {

    private var handled = false

    /** The value the first time it is asked for, null afterwards (a dialog shows an error once). */
    fun getContentIfNotHandled(): T? {
        // The exception property still returns the value after this starts returning null.
        if (handled) return null
        handled = true
        return exception
    }
}
