package app.error

/**
 * Holds a value handed to observers once: the exception of a failed request, or a one-time result.
 */
class ErrorHolder<out T>(val exception: T)
