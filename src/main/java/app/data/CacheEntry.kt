/*
 * Subclasses supply the time of storing and a lifetime in milliseconds, and needsUpdating compares
 * them with the wall clock.
 */
package app.data

/**
 * A row cached from the backend: it records when it was stored and how long it stays fresh.
 */
abstract class CacheEntry {

    abstract var createdAt: Long

    /** Milliseconds after [createdAt] during which the entry is fresh. */
    abstract val timeToLive: Long

    /**
     * Example: createdAt 1000 and timeToLive 500 make the entry stale from 1501; at exactly 1500
     * it is still fresh.
     */
    fun needsUpdating(): Boolean = System.currentTimeMillis() - createdAt > timeToLive
}
