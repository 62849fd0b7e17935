package app.request

import app.error.ErrorHolder

/**
 * Holds data and status for requests
 *
 * @param requestId identifies the request.
 */
sealed class Response<T>(
    val requestId: String,
    data: T? = null,
    exceptionWrapper: ErrorHolder<out Exception>? = null
) {

    var data: T? = data
        private set

    /**
     * Kept private and mutable so setException can replace it on any subtype.
     */
    private var exceptionWrapper: ErrorHolder<out Exception>? = exceptionWrapper
    // Exposes the stored wrapper with an invariant type
    val exception: ErrorHolder<Exception>? get() = exceptionWrapper as ErrorHolder<Exception>?

    class Loading<T>(requestId: String, data: T?) : Response<T>(requestId, data)
    class Success<T>(requestId: String, data: T?) : Response<T>(requestId, data)
    class Failure<T>(
        requestId: String,
        exception: Exception,
        data: T? = null
    ) : Response<T>(requestId, data, ErrorHolder(exception))

    /**
     * Any subtype can be given an exception here, so a non-null exception does not mean Failure.
     */
    fun setException(exception: Exception) {
        exceptionWrapper = ErrorHolder(exception)
    }

}
