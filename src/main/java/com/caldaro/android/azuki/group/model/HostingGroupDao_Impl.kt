/*
 * Keeps HostingGroup records in the hosting_group table and pages them back out in order of
 * creation time. Both insert paths go through one insert adapter, and its INSERT OR REPLACE makes
 * a row whose key already exists replace the stored one. getHostingGroups hands Paging a
 * LimitOffsetPagingSource whose convertRows feeds each page's limited query to queryHostingGroups,
 * which maps the rows back to objects. The optional GroupStats is spread over four stats_ columns:
 * a null stats is written as four nulls, and on reading it comes back null only when all four
 * columns are null.
 */
package com.caldaro.android.azuki.group.model

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.group.data.GroupStats
import com.caldaro.android.azuki.group.data.HostingGroup

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class HostingGroupDao_Impl(
  private val __db: RoomDatabase,
) : HostingGroupDao() {
  /**
   * Built once in init and shared by insert and insertAll, so both write with the same statement
   * and binding order.
   */
  private val __insertAdapterOfHostingGroup: EntityInsertAdapter<HostingGroup>

  init {
    this.__insertAdapterOfHostingGroup = object : EntityInsertAdapter<HostingGroup>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `hosting_group` (`id`,`name`,`description`,`cover`,`logo`,`followerNumber`,`hostingGroupCreatedAt`,`stats_followers`,`stats_pastEvents`,`stats_upcomingEvents`,`stats_subscribers`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(
        statement: SQLiteStatement,
        entity: HostingGroup,
      ) {
        // Indexes follow the column list in createQuery, so adding or moving a column means
        // changing the SQL and every index below together.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCover)
        }
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLogo)
        }
        statement.bindLong(6, entity.followerNumber.toLong())
        // createdAt goes to the hostingGroupCreatedAt column, which getHostingGroups sorts by.
        statement.bindLong(7, entity.createdAt)
        val _tmpStats: GroupStats? = entity.stats
        // Only followers and subscribers may be null inside a stats object, while pastEvents and
        // upcomingEvents are always bound as numbers.
        if (_tmpStats != null) {
          if (_tmpStats.followers == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpStats.followers!!.toLong())
          }
          statement.bindLong(9, _tmpStats.pastEvents.toLong())
          statement.bindLong(10, _tmpStats.upcomingEvents.toLong())
          if (_tmpStats.subscribers == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpStats.subscribers!!.toLong())
          }
        } else {
          // Writing all four as null is the one shape the read path in queryHostingGroups turns
          // back into a null stats.
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
  }

  override fun insertAll(list: List<HostingGroup>) {
    // Runs on the calling thread as a write inside one transaction, so the whole list is stored
    // through the shared adapter in a single call.
    performBlocking(__db, false, true) { _connection ->
      insertHostingGroups(_connection, list)
    }
  }

  /**
   * Removes every row in one statement, and the statement is closed in finally even if step
   * throws.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt = _connection.prepare("DELETE FROM hosting_group")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun getHostingGroups(): PagingSource<Int, HostingGroup> {
    val _sql: String = "SELECT * FROM hosting_group ORDER BY hostingGroupCreatedAt ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    // Passing the table name lets the paging source tie itself to hosting_group, so changes to
    // that table invalidate the loaded pages.
    return object : LimitOffsetPagingSource<HostingGroup>(_statement, __db, "hosting_group") {
      // Runs read-only without a transaction. The query given here already carries the page's
      // limit and offset, and itemCount is not used.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<HostingGroup> = performSuspending(__db, true, false) { _connection ->
        queryHostingGroups(_connection, limitOffsetQuery)
      }
    }
  }

  override fun insert(data: HostingGroup) {
    performBlocking(__db, false, true) { _connection ->
      insertHostingGroup(_connection, data)
    }
  }

  private fun insertHostingGroup(_connection: SQLiteConnection, group: HostingGroup) {
    __insertAdapterOfHostingGroup.insert(_connection, group)
  }

  private fun insertHostingGroups(_connection: SQLiteConnection, groups: List<HostingGroup>) {
    __insertAdapterOfHostingGroup.insert(_connection, groups)
  }

  public companion object {
    /**
     * Empty because every column maps straight to a primitive or text type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds the query's arguments before stepping, so the limit and offset reach the statement.
     * Column indexes are looked up by name once, before the loop, so the column order of SELECT *
     * does not matter, and a missing column throws before any row is read.
     */
    private fun queryHostingGroups(_connection: SQLiteConnection, sqLiteQuery: RoomRawQuery): List<HostingGroup> {
      val _stmt: SQLiteStatement = _connection.prepare(sqLiteQuery.sql)
      sqLiteQuery.getBindingFunction().invoke(_stmt)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfFollowerNumber: Int = getColumnIndexOrThrow(_stmt, "followerNumber")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "hostingGroupCreatedAt")
        val _columnIndexOfFollowers: Int = getColumnIndexOrThrow(_stmt, "stats_followers")
        val _columnIndexOfPastEvents: Int = getColumnIndexOrThrow(_stmt, "stats_pastEvents")
        val _columnIndexOfUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "stats_upcomingEvents")
        val _columnIndexOfSubscribers: Int = getColumnIndexOrThrow(_stmt, "stats_subscribers")
        val _result: MutableList<HostingGroup> = mutableListOf()
        while (_stmt.step()) {
          val _item: HostingGroup
          val _tmpId: Int
          // The id is stored as a 64-bit integer and cut down to Int here, matching the toLong
          // widening on insert.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCover: String?
          if (_stmt.isNull(_columnIndexOfCover)) {
            _tmpCover = null
          } else {
            _tmpCover = _stmt.getText(_columnIndexOfCover)
          }
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpFollowerNumber: Int
          _tmpFollowerNumber = _stmt.getLong(_columnIndexOfFollowerNumber).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpStats: GroupStats?
          // The embedded stats are absent only when all of their columns are null
          if (_stmt.isNull(_columnIndexOfFollowers) && _stmt.isNull(_columnIndexOfPastEvents) && _stmt.isNull(_columnIndexOfUpcomingEvents) && _stmt.isNull(_columnIndexOfSubscribers)) {
            _tmpStats = null
          } else {
            val _tmpFollowers: Int?
            if (_stmt.isNull(_columnIndexOfFollowers)) {
              _tmpFollowers = null
            } else {
              _tmpFollowers = _stmt.getLong(_columnIndexOfFollowers).toInt()
            }
            // In the non-null branch these two are read with getLong without a null check, since
            // GroupStats holds them as non-null Ints.
            val _tmpPastEvents: Int
            _tmpPastEvents = _stmt.getLong(_columnIndexOfPastEvents).toInt()
            val _tmpUpcomingEvents: Int
            _tmpUpcomingEvents = _stmt.getLong(_columnIndexOfUpcomingEvents).toInt()
            val _tmpSubscribers: Int?
            if (_stmt.isNull(_columnIndexOfSubscribers)) {
              _tmpSubscribers = null
            } else {
              _tmpSubscribers = _stmt.getLong(_columnIndexOfSubscribers).toInt()
            }
            _tmpStats = GroupStats(_tmpFollowers,_tmpPastEvents,_tmpUpcomingEvents,_tmpSubscribers)
          }
          // The constructor takes stats before createdAt, unlike the column order, so arguments
          // are passed by position in that order.
          _item = HostingGroup(_tmpId,_tmpName,_tmpDescription,_tmpCover,_tmpLogo,_tmpFollowerNumber,_tmpStats,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
