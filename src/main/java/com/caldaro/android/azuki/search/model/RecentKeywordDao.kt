/*
 * Unlike the location list, getAll reads once as a suspend call and does not follow later changes.
 * Once there are more than five rows, commit keeps the five with the latest createdAt. For
 * example, after six distinct keywords the oldest one is deleted.
 */
package com.caldaro.android.azuki.search.model

import androidx.room.Dao
import androidx.room.Query
import com.caldaro.android.azuki.search.data.RecentKeyword
import dao.BaseDao

/**
 * Keywords the user searched recently (table recent_keyword), newest first.
 */
@Dao
abstract class RecentKeywordDao : BaseDao<RecentKeyword>() {

    @Query("SELECT * FROM recent_keyword ORDER BY createdAt DESC")
    abstract suspend fun getAll(): List<RecentKeyword>

    /** Keeps only the five newest keywords; called after each insert. */
    @Query("DELETE FROM recent_keyword WHERE id NOT IN (SELECT id FROM recent_keyword ORDER BY createdAt DESC LIMIT 5)")
    abstract suspend fun commit()

    @Query("DELETE FROM recent_keyword")
    abstract suspend fun deleteAll()
}
