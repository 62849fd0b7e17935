/*
 * Suspending contract for reading and writing string, long and boolean values by name; each call
 * must run inside a coroutine.
 */
package com.caldaro.android.azuki.datastore

/**
 * Small values the app keeps between runs (device token id, prompt dates, screen states). A key
 * that was never written reads as null.
 */
interface DataStoreRepository {
    suspend fun getString(key: String): String?
    suspend fun putString(key: String, value: String)
    suspend fun getLong(key: String): Long?
    suspend fun putLong(key: String, value: Long)
    suspend fun getBoolean(key: String): Boolean?
    suspend fun putBoolean(key: String, value: Boolean)
    /**
     * In DataStoreRepositoryImpl, clears the name whatever type it was written with.
     */
    suspend fun remove(key: String)
}
