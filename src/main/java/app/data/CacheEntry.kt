package app.data

/**
 * A row cached from the API. It needs updating once it is older than its time to live.
 */
abstract class CacheEntry {
    abstract var createdAt: Long

    abstract val timeToLive: Long

    fun needsUpdating(): Boolean = System.currentTimeMillis() - createdAt > timeToLive
}
