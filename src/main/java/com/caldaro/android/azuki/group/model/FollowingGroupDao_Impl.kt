/*
 * Maps FollowingGroups entities to and from the following_groups table. An insert adapter flattens
 * each entity, with its optional owner and stats, into fourteen columns, and a paging source reads
 * those columns back into entities in createdAt order. Inserts run as blocking write transactions,
 * deleteAll as a suspending one, and page reads as read-only work outside a transaction. The
 * paging source watches following_groups, so writes made through these methods mark the pages
 * already loaded as stale.
 */
package com.caldaro.android.azuki.group.model


import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.GroupStats
import com.caldaro.android.azuki.group.data.Owner

import androidx.paging.PagingSource

import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FollowingGroupDao_Impl(
  __db: RoomDatabase,
) : FollowingGroupDao() {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll; it holds the INSERT SQL and the binding
   * of one entity.
   */
  private val __insertionAdapterOfFollowingGroups: EntityInsertAdapter<FollowingGroups>
  init {
    this.__db = __db
    this.__insertionAdapterOfFollowingGroups = object : EntityInsertAdapter<FollowingGroups>() {
      // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
      // replaces it instead of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `following_groups` (`id`,`name`,`logo`,`cover`,`followingGroupsCreatedAt`,`owner_id`,`owner_nickname`,`owner_avatar`,`owner_url`,`owner_avatarLarge`,`stats_followers`,`stats_pastEvents`,`stats_upcomingEvents`,`stats_subscribers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery, and all fourteen are
      // bound on every call, NULL included, so no placeholder depends on an earlier bind.
      protected override fun bind(statement: SQLiteStatement, entity: FollowingGroups) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogo)
        }
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCover)
        }
        statement.bindLong(5, entity.createdAt)
        // A missing owner writes NULL into all five owner_ columns, which is exactly the case the
        // reader turns back into a null owner.
        val _tmpOwner: Owner? = entity.owner
        if (_tmpOwner != null) {
          statement.bindLong(6, _tmpOwner.id.toLong())
          statement.bindText(7, _tmpOwner.nickname)
          statement.bindText(8, _tmpOwner.avatar)
          statement.bindText(9, _tmpOwner.url)
          statement.bindText(10, _tmpOwner.avatarLarge)
        } else {
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
        }
        val _tmpStats: GroupStats? = entity.stats
        // Worked case: stats with followers = null, pastEvents = 3, upcomingEvents = 1 and
        // subscribers = null bind NULL, 3, 1, NULL. Columns 12 and 13 are set, so the reader
        // rebuilds GroupStats(null, 3, 1, null), not a null stats.
        if (_tmpStats != null) {
          val _tmpFollowers: Int? = _tmpStats.followers
          if (_tmpFollowers == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpFollowers.toLong())
          }
          statement.bindLong(12, _tmpStats.pastEvents.toLong())
          statement.bindLong(13, _tmpStats.upcomingEvents.toLong())
          val _tmpSubscribers: Int? = _tmpStats.subscribers
          if (_tmpSubscribers == null) {
            statement.bindNull(14)
          } else {
            statement.bindLong(14, _tmpSubscribers.toLong())
          }
        } else {
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
        }
      }
    }
  }

  /**
   * The whole list is written in one write transaction, so a row that fails rolls back the rows
   * before it; an empty list writes nothing.
   */
  override fun insertAll(list: List<FollowingGroups>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfFollowingGroups.insert(_connection, list)
  }

  override fun insert(data: FollowingGroups): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfFollowingGroups.insert(_connection, data)
  }

  /**
   * This SQL is only the base query; the paging source adds its own limit and offset for each load
   * and also counts the table's rows.
   */
  public override fun getFollowingGroups(): PagingSource<Int, FollowingGroups> {
    // Ascending createdAt puts the oldest groups first and keeps offsets consistent between pages
    // as long as no rows land earlier in that order.
    val _sql: String = "SELECT * FROM following_groups ORDER BY followingGroupsCreatedAt ASC"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // Paging source that reads one limit/offset page of rows per load
    return object : LimitOffsetPagingSource<FollowingGroups>(_rawQuery, __db, "following_groups") {
      // Called once per page with the limit/offset query; rows are returned in the order the query
      // yields them.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<FollowingGroups> = performSuspending(__db, true, false) {
        _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Column positions are resolved by name once per page, not per row; a missing column
          // throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
          val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "followingGroupsCreatedAt")
          val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "owner_id")
          val _columnIndexOfOwnerNickname: Int = getColumnIndexOrThrow(_stmt, "owner_nickname")
          val _columnIndexOfOwnerAvatar: Int = getColumnIndexOrThrow(_stmt, "owner_avatar")
          val _columnIndexOfOwnerUrl: Int = getColumnIndexOrThrow(_stmt, "owner_url")
          val _columnIndexOfOwnerAvatarLarge: Int = getColumnIndexOrThrow(_stmt, "owner_avatarLarge")
          val _columnIndexOfStatsFollowers: Int = getColumnIndexOrThrow(_stmt, "stats_followers")
          val _columnIndexOfStatsPastEvents: Int = getColumnIndexOrThrow(_stmt, "stats_pastEvents")
          val _columnIndexOfStatsUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "stats_upcomingEvents")
          val _columnIndexOfStatsSubscribers: Int = getColumnIndexOrThrow(_stmt, "stats_subscribers")
          val _result: MutableList<FollowingGroups> = mutableListOf<FollowingGroups>()
          // Each step advances one row; an empty page ends the loop at once and returns an empty
          // list.
          while (_stmt.step()) {
            val _item: FollowingGroups
            val _tmpId: Int
            // Integers are read as 64-bit and narrowed with toInt, which keeps only the low 32
            // bits of an out-of-range value.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpLogo: String?
            if (_stmt.isNull(_columnIndexOfLogo)) {
              _tmpLogo = null
            } else {
              _tmpLogo = _stmt.getText(_columnIndexOfLogo)
            }
            val _tmpCover: String?
            if (_stmt.isNull(_columnIndexOfCover)) {
              _tmpCover = null
            } else {
              _tmpCover = _stmt.getText(_columnIndexOfCover)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpOwner: Owner?
            if (_stmt.isNull(_columnIndexOfOwnerId) && _stmt.isNull(_columnIndexOfOwnerNickname) && _stmt.isNull(_columnIndexOfOwnerAvatar) && _stmt.isNull(_columnIndexOfOwnerUrl) && _stmt.isNull(_columnIndexOfOwnerAvatarLarge)) {
              _tmpOwner = null
            } else {
              val _tmpId_1: Int
              _tmpId_1 = _stmt.getLong(_columnIndexOfOwnerId).toInt()
              val _tmpNickname: String
              _tmpNickname = _stmt.getText(_columnIndexOfOwnerNickname)
              val _tmpAvatar: String
              _tmpAvatar = _stmt.getText(_columnIndexOfOwnerAvatar)
              val _tmpUrl: String
              _tmpUrl = _stmt.getText(_columnIndexOfOwnerUrl)
              val _tmpAvatarLarge: String
              _tmpAvatarLarge = _stmt.getText(_columnIndexOfOwnerAvatarLarge)
              _tmpOwner = Owner(_tmpId_1, _tmpNickname, _tmpAvatar, _tmpUrl, _tmpAvatarLarge)
            }
            val _tmpStats: GroupStats?
            if (_stmt.isNull(_columnIndexOfStatsFollowers) && _stmt.isNull(_columnIndexOfStatsPastEvents) && _stmt.isNull(_columnIndexOfStatsUpcomingEvents) && _stmt.isNull(_columnIndexOfStatsSubscribers)) {
              _tmpStats = null
            } else {
              val _tmpFollowers: Int?
              if (_stmt.isNull(_columnIndexOfStatsFollowers)) {
                _tmpFollowers = null
              } else {
                _tmpFollowers = _stmt.getLong(_columnIndexOfStatsFollowers).toInt()
              }
              val _tmpPastEvents: Int
              _tmpPastEvents = _stmt.getLong(_columnIndexOfStatsPastEvents).toInt()
              val _tmpUpcomingEvents: Int
              _tmpUpcomingEvents = _stmt.getLong(_columnIndexOfStatsUpcomingEvents).toInt()
              val _tmpSubscribers: Int?
              if (_stmt.isNull(_columnIndexOfStatsSubscribers)) {
                _tmpSubscribers = null
              } else {
                _tmpSubscribers = _stmt.getLong(_columnIndexOfStatsSubscribers).toInt()
              }
              _tmpStats = GroupStats(_tmpFollowers, _tmpPastEvents, _tmpUpcomingEvents, _tmpSubscribers)
            }
            // The constructor takes owner and stats before createdAt, unlike the column order, so
            // arguments follow constructor position.
            _item = FollowingGroups(_tmpId, _tmpName, _tmpLogo, _tmpCover, _tmpOwner, _tmpStats, _tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          // The statement is closed even when a column lookup or row read throws.
          _stmt.close()
        }
      }
    }
  }

  /**
   * Deletes every row in a write transaction; on an empty table it deletes nothing. Open pages
   * from the watching paging source are invalidated afterwards.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM following_groups"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // DELETE yields no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps to a built-in type, so no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
