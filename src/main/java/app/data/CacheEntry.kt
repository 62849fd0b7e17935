package app.data

import java.util.concurrent.TimeUnit

/**
 * A row cached from the backend: it records when it was stored and how long it stays fresh.
 */
abstract class CacheEntry {

    abstract var createdAt: Long

    /** Milliseconds after [createdAt] during which the entry is fresh; a week unless overridden. */
    open val timeToLive: Long
        get() = TimeUnit.DAYS.toMillis(7)

    fun needsUpdating(): Boolean = System.currentTimeMillis() - createdAt > timeToLive
}
