package app.request

import app.data.ApiResponse
import app.data.CacheEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Creates a [Flow] that first emits a [Response.Loading], and then emits [Response.Success] or
 * [Response.Failure] after calling [request].
 */
inline fun <T> remoteFlow(
    requestId: String,
    crossinline request: suspend () -> ApiResponse<T>
): Flow<Response<T>> = flow {
    // Loading always comes first, with no data, before request is called.
    emit(Response.Loading<T>(requestId, null))

    val response = try {
        // Reading successData sits inside the try, so anything it throws also becomes a Failure.
        Response.Success(requestId, request().successData)
    } catch (e: Exception) {
        Response.Failure<T>(requestId, e)
    }
    // Emit result outside try/catch so errors from downstream aren't caught here
    emit(response)
}

/**
 * Creates a [Flow] that first emits a [Response.Loading], and then emits [Response.Success] or
 * [Response.Failure] after calling [request].
 */
inline fun <T> requestFlow(
    requestId: String,
    crossinline request: suspend () -> T
): Flow<Response<T>> = flow {
    emit(Response.Loading<T>(requestId, null))

    val response = try {
        Response.Success(requestId, request())
    } catch (e: Exception) {
        Response.Failure<T>(requestId, e)
    }
    // Emit result outside try/catch so errors from downstream aren't caught here
    emit(response)
}

/**
 * Creates a [Flow] that emits either
 * - [Response.Success] with data from local source [requestFromDB] if no fetching is needed
 * - Or a [Response.Loading] with the local data, followed by [Response.Success] or
 * [Response.Failure] containing the contents of [requestFromDB] after calling [requestFromRemote]
 *
 * Fetching is needed if [shouldFetchFromRemote] returns true or any local entry needs updating.
 *
 * @param requestFromDB fetching the data from DB.
 * @param requestFromRemote used to fetch the data from remote when fetching is needed
 * @param shouldFetchFromRemote should return true if [requestFromRemote] should be used to fetch
 * the data.
 * @param saveRemoteToDb used to save the data to DB after fetching the data from [requestFromRemote]
 * @return Flow consisting of [Response] along with [Response.Loading] and either
 * [Response.Success] or [Response.Failure], or only [Response.Success]
 */
fun <DB : CacheEntry, Remote> cachedFetch(
    requestId: String,
    requestFromDB: () -> List<DB>?,
    requestFromRemote: suspend () -> Remote,
    // by default fetch the data from remote source
    shouldFetchFromRemote: suspend (List<DB>?) -> Boolean = { true },
    saveRemoteToDb: suspend (Remote) -> Unit,
): Flow<Response<List<DB>>> = flow {

    // requestFromDB is not suspending, but flowOn(Dispatchers.IO) below moves this read onto the
    // IO dispatcher.
    val dataFromDB = requestFromDB()

    // Skips the remote call only when shouldFetchFromRemote is false and no entry needs updating.
    // A null or empty list has no stale entries, so it yields Success(null) or Success(empty).
    if (!shouldFetchFromRemote(dataFromDB) && dataFromDB?.any { it.needsUpdating() } != true) {
        emit(Response.Success(requestId, dataFromDB))
        return@flow
    }

    // Show a Response.Loading with the data from cache
    emit(Response.Loading<List<DB>>(requestId, data = dataFromDB))

    // A throw from the remote call or the save becomes a Failure. A throw from a later DB read is
    // not caught and ends the flow.
    val response = try {
        val dataFromRemote = requestFromRemote()

        // Saving before reading again means Success reflects the stored rows rather than the raw
        // remote result.
        saveRemoteToDb(dataFromRemote)

        // Send the data from the database, not the remote result
        Response.Success<List<DB>>(requestId, requestFromDB())
    } catch (e: Exception) {
        // Failure still carries whatever the DB holds now, so callers can keep showing cached
        // data.
        Response.Failure<List<DB>>(requestId, e, data = requestFromDB())
    }

    emit(response)
}.flowOn(Dispatchers.IO)

/**
 * Creates a [Flow] that emits either
 * - [Response.Success] with data from local source [requestFromDB] if no fetching is needed
 * - Or a [Response.Loading] with the local data, followed by [Response.Success] or
 * [Response.Failure] containing the contents of [requestFromDB] after calling [requestFromRemote]
 *
 * Fetching is needed if [shouldFetchFromRemote] returns true or the local entry needs updating.
 *
 * @param requestFromDB fetching the data from DB.
 * @param requestFromRemote used to fetch the data from remote when fetching is needed
 * @param shouldFetchFromRemote should return true if [requestFromRemote] should be used to fetch
 * the data.
 * @param saveRemoteToDb used to save the data to DB after fetching the data from [requestFromRemote]
 * @return Flow consisting of [Response] along with [Response.Loading] and either
 * [Response.Success] or [Response.Failure], or only [Response.Success]
 */
fun <DB : CacheEntry, Remote> cachedSingleFetch(
    requestId: String,
    requestFromDB: () -> DB?,
    requestFromRemote: suspend () -> Remote,
    // by default fetch from remote source
    shouldFetchFromRemote: suspend (DB?) -> Boolean = { true },
    saveRemoteToDb: suspend (Remote) -> Unit,
): Flow<Response<DB?>> = flow {

    val dataFromDB = requestFromDB()

    // A null entry never counts as needing update, so with shouldFetchFromRemote false this emits
    // Success(null).
    if (!(shouldFetchFromRemote(dataFromDB) || dataFromDB?.needsUpdating() == true)) {
        emit(Response.Success<DB?>(requestId, dataFromDB))
        return@flow
    }

    // Show a Response.Loading with the data from cache
    emit(Response.Loading<DB?>(requestId, data = dataFromDB))

    val response = try {
        val dataFromRemote = requestFromRemote()

        saveRemoteToDb(dataFromRemote)

        // Send the data from the database, not the remote result
        Response.Success<DB?>(requestId, requestFromDB())
    } catch (e: Exception) {
        // Failure still carries the current DB entry, so cached data survives a failed fetch.
        Response.Failure<DB?>(requestId, e, data = requestFromDB())
    }

    emit(response)
}.flowOn(Dispatchers.IO)
