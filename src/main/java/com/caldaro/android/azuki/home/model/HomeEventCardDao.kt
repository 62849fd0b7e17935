/*
 * Declares cached home event card queries: find and delete by cache key, delete against an
 * expiration time, delete all.
 */
package com.caldaro.android.azuki.home.model

import com.caldaro.android.azuki.home.data.HomeEventCard
import dao.BaseDao

abstract class HomeEventCardDao : BaseDao<HomeEventCard>() {

    abstract fun findByCacheKey(cacheKey: String): List<HomeEventCard>

    abstract suspend fun deleteByCacheKey(cacheKey: String)

    abstract suspend fun deleteExpired(expirationTime: Long): Int

    abstract suspend fun deleteAll()
}
