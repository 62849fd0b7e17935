/*
 * Reads the recent locations as a Flow that re-emits whenever recent_location changes, and trims
 * or clears that table with suspend deletes; insert comes from BaseDao.
 */
package com.caldaro.android.azuki.search.model

import androidx.room.Dao
import androidx.room.Query
import com.caldaro.android.azuki.search.data.LocationPrediction
import dao.BaseDao
import kotlinx.coroutines.flow.Flow

/**
 * Locations the user picked recently (table recent_location), newest first.
 */
@Dao
abstract class LocationPredictionDao : BaseDao<LocationPrediction>() {

    /**
     * Rows with equal createdAt come back in no set order.
     */
    @Query("SELECT * FROM recent_location ORDER BY createdAt DESC")
    abstract fun getLocations(): Flow<List<LocationPrediction>>

    /** Keeps only the five newest locations; called after each insert. */
    @Query("DELETE FROM recent_location WHERE id NOT IN (SELECT id FROM recent_location ORDER BY createdAt DESC LIMIT 5)")
    abstract suspend fun commit()

    @Query("DELETE FROM recent_location")
    abstract suspend fun deleteAll()
}
