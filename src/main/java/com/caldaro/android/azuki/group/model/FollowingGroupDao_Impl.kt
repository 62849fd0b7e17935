package com.caldaro.android.azuki.group.model

import C2.k_2

import G2.d_2

import com.caldaro.android.azuki.group.data.FollowingGroups
import com.caldaro.android.azuki.group.data.GroupStats
import com.caldaro.android.azuki.group.data.Owner

import n2.W_2

import u2.H_2
import u2.g_2
import u2.x_2

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FollowingGroupDao_Impl(
  __db: x_2,
) : FollowingGroupDao() {
  private val __db: x_2

  private val __insertionAdapterOfFollowingGroups: g_2<FollowingGroups>
  init {
    this.__db = __db
    this.__insertionAdapterOfFollowingGroups = object : g_2<FollowingGroups>() {
      // Column order here fixes the bind indexes 1 to 14 used in a(), so adding or moving a column
      // means renumbering every bind below. OR REPLACE deletes and rewrites a conflicting row
      // instead of failing the insert.
      protected override fun b(): String = "INSERT OR REPLACE INTO `following_groups` (`id`,`name`,`logo`,`cover`,`followingGroupsCreatedAt`,`owner_id`,`owner_nickname`,`owner_avatar`,`owner_url`,`owner_avatarLarge`,`stats_followers`,`stats_pastEvents`,`stats_upcomingEvents`,`stats_subscribers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun a(statement: d_2, entity: FollowingGroups) {
        statement.g(1, entity.id.toLong())
        statement.V(2, entity.name)
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.k(3)
        } else {
          statement.V(3, _tmpLogo)
        }
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.k(4)
        } else {
          statement.V(4, _tmpCover)
        }
        // createdAt is stored in followingGroupsCreatedAt, the column the paging query sorts by.
        statement.g(5, entity.createdAt)
        val _tmpOwner: Owner? = entity.owner
        if (_tmpOwner != null) {
          statement.g(6, _tmpOwner.id.toLong())
          statement.V(7, _tmpOwner.nickname)
          statement.V(8, _tmpOwner.avatar)
          statement.V(9, _tmpOwner.url)
          statement.V(10, _tmpOwner.avatarLarge)
        } else {
          // A missing owner nulls all five owner columns, and the reader maps that all-NULL
          // pattern back to a null owner.
          statement.k(6)
          statement.k(7)
          statement.k(8)
          statement.k(9)
          statement.k(10)
        }
        val _tmpStats: GroupStats? = entity.stats
        if (_tmpStats != null) {
          // Inside stats, only followers and subscribers may be null; pastEvents and
          // upcomingEvents are always written as numbers.
          val _tmpFollowers: Int? = _tmpStats.followers
          if (_tmpFollowers == null) {
            statement.k(11)
          } else {
            statement.g(11, _tmpFollowers.toLong())
          }
          statement.g(12, _tmpStats.pastEvents.toLong())
          statement.g(13, _tmpStats.upcomingEvents.toLong())
          val _tmpSubscribers: Int? = _tmpStats.subscribers
          if (_tmpSubscribers == null) {
            statement.k(14)
          } else {
            statement.g(14, _tmpSubscribers.toLong())
          }
        } else {
          // A missing stats object nulls all four columns, which the reader turns back into null
          // stats.
          statement.k(11)
          statement.k(12)
          statement.k(13)
          statement.k(14)
        }
      }
    }
  }

  protected override fun b(list: List<FollowingGroups>): Unit = C2.b_2.d(__db, false, true) { _connection ->
    __insertionAdapterOfFollowingGroups.c(_connection, list)
  }

  protected override fun a(data: FollowingGroups): Unit = C2.b_2.d(__db, false, true) { _connection ->
    __insertionAdapterOfFollowingGroups.d(_connection, data)
  }

  public override fun getFollowingGroups(): W_2<Int, FollowingGroups> {
    // Oldest first. Rows sharing the same followingGroupsCreatedAt have no fixed relative order.
    val _sql: String = "SELECT * FROM following_groups ORDER BY followingGroupsCreatedAt ASC"
    val _rawQuery: H_2 = H_2(_sql)
    // Paging source that reads one limit/offset page of rows per load
    return object : z2.d_2<FollowingGroups>(_rawQuery, __db, "following_groups") {
      protected override suspend fun g(limitOffsetQuery: H_2, itemCount: Int): List<FollowingGroups> = C2.b_2.f(__db, true, false) {
        _connection ->
        val _stmt: d_2 = _connection.a1(limitOffsetQuery.f())
        limitOffsetQuery.e().invoke(_stmt)
        try {
          // Indexes are looked up by name once per page, so the loop does not depend on the
          // table's column order.
          val _columnIndexOfId: Int = k_2.c(_stmt, "id")
          val _columnIndexOfName: Int = k_2.c(_stmt, "name")
          val _columnIndexOfLogo: Int = k_2.c(_stmt, "logo")
          val _columnIndexOfCover: Int = k_2.c(_stmt, "cover")
          val _columnIndexOfCreatedAt: Int = k_2.c(_stmt, "followingGroupsCreatedAt")
          val _columnIndexOfOwnerId: Int = k_2.c(_stmt, "owner_id")
          val _columnIndexOfOwnerNickname: Int = k_2.c(_stmt, "owner_nickname")
          val _columnIndexOfOwnerAvatar: Int = k_2.c(_stmt, "owner_avatar")
          val _columnIndexOfOwnerUrl: Int = k_2.c(_stmt, "owner_url")
          val _columnIndexOfOwnerAvatarLarge: Int = k_2.c(_stmt, "owner_avatarLarge")
          val _columnIndexOfStatsFollowers: Int = k_2.c(_stmt, "stats_followers")
          val _columnIndexOfStatsPastEvents: Int = k_2.c(_stmt, "stats_pastEvents")
          val _columnIndexOfStatsUpcomingEvents: Int = k_2.c(_stmt, "stats_upcomingEvents")
          val _columnIndexOfStatsSubscribers: Int = k_2.c(_stmt, "stats_subscribers")
          val _result: MutableList<FollowingGroups> = mutableListOf<FollowingGroups>()
          while (_stmt.S0()) {
            val _item: FollowingGroups
            val _tmpId: Int
            // Long to Int keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpName: String
            _tmpName = _stmt.v0(_columnIndexOfName)
            val _tmpLogo: String?
            if (_stmt.isNull(_columnIndexOfLogo)) {
              _tmpLogo = null
            } else {
              _tmpLogo = _stmt.v0(_columnIndexOfLogo)
            }
            val _tmpCover: String?
            if (_stmt.isNull(_columnIndexOfCover)) {
              _tmpCover = null
            } else {
              _tmpCover = _stmt.v0(_columnIndexOfCover)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            // Owner is null only when all five owner columns are NULL; any non-NULL column builds
            // an Owner from all five.
            val _tmpOwner: Owner?
            if (_stmt.isNull(_columnIndexOfOwnerId) && _stmt.isNull(_columnIndexOfOwnerNickname) && _stmt.isNull(_columnIndexOfOwnerAvatar) && _stmt.isNull(_columnIndexOfOwnerUrl) && _stmt.isNull(_columnIndexOfOwnerAvatarLarge)) {
              _tmpOwner = null
            } else {
              val _tmpId_1: Int
              _tmpId_1 = _stmt.getLong(_columnIndexOfOwnerId).toInt()
              val _tmpNickname: String
              _tmpNickname = _stmt.v0(_columnIndexOfOwnerNickname)
              val _tmpAvatar: String
              _tmpAvatar = _stmt.v0(_columnIndexOfOwnerAvatar)
              val _tmpUrl: String
              _tmpUrl = _stmt.v0(_columnIndexOfOwnerUrl)
              val _tmpAvatarLarge: String
              _tmpAvatarLarge = _stmt.v0(_columnIndexOfOwnerAvatarLarge)
              _tmpOwner = Owner(_tmpId_1, _tmpNickname, _tmpAvatar, _tmpUrl, _tmpAvatarLarge)
            }
            // Stats follow the same rule: all four columns NULL gives null stats, otherwise
            // pastEvents and upcomingEvents are read as numbers.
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
            // Constructor order differs from column order, with owner and stats passed before
            // createdAt.
            _item = FollowingGroups(_tmpId, _tmpName, _tmpLogo, _tmpCover, _tmpOwner, _tmpStats, _tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          // The statement is closed in finally, so a failure while reading still releases it.
          _stmt.close()
        }
      }
    }
  }

  public override suspend fun deleteAll() {
    // A single step runs the DELETE, which removes every row with no filter.
    val _sql: String = "DELETE FROM following_groups"
    return C2.b_2.f(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.a1(_sql)
      try {
        _stmt.S0()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps to a Long or String, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
