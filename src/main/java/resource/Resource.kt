/*
 * Models a request as Loading, Success or Error states that all carry the request ID. resourceFlow
 * runs a suspend request and emits Loading, then exactly one outcome. Each exception is wrapped so
 * observers consume it only once.
 */
package resource

import app.error.ErrorHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A request's state for LiveData observers: loading, its data, or its error (handed out once
 * through [ErrorHolder.getContentIfNotHandled]).
 *
 * @param requestId identifies the request.
 */
sealed class Resource<T>(
    val requestId: String,
    val data: T? = null,
    var error: ErrorHolder<Exception>? = null
) {
    /** A message for the error, set by a view model once it has handled it. */
    private var message: String? = null
    /**
     * A read-only view of the message, which changes only through setErrorMessage.
     */
    val errorMessage: String? get() = message

    fun setErrorMessage(message: String?) {
        this.message = message
    }

    class Loading<T>(requestId: String = "", data: T? = null) : Resource<T>(requestId, data)
    class Success<T>(requestName: String, data: T?) : Resource<T>(requestName, data)
    class Error<T>(requestId: String, exception: Exception, data: T? = null) :
        Resource<T>(requestId, data, ErrorHolder(exception))
}

/**
 * Emits [Resource.Loading], then [Resource.Success] with what [request] returns, or
 * [Resource.Error] with what it throws.
 */
fun <T> resourceFlow(requestId: String, request: suspend () -> T): Flow<Resource<T>> = flow {
    emit(Resource.Loading(requestId))
    // Any Exception from the request becomes an Error with no data, so the flow completes normally
    // after two emissions instead of throwing to the collector.
    val result = try {
        Resource.Success(requestId, request())
    } catch (e: Exception) {
        Resource.Error<T>(requestId, e)
    }
    emit(result)
}
