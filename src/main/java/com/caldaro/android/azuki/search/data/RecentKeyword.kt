package com.caldaro.android.azuki.search.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A keyword the user searched; saving the same keyword again replaces the old row.
 */
@Entity(tableName = "recent_keyword", indices = [Index(value = ["keyword"], unique = true)])
data class RecentKeyword(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val keyword: String,
    val createdAt: Long = System.currentTimeMillis()
) : KeywordSuggestion
