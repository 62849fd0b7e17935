package com.caldaro.android.azuki.group.model

import C2.k_2

import G2.d_2

import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.GroupStats
import com.caldaro.android.azuki.group.data.Owner

import u2.g_2
import u2.x_2

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GroupDao_Impl(
  __db: x_2,
) : GroupDao() {
  private val __db: x_2

  private val __insertionAdapterOfGroup: g_2<Group>
  init {
    this.__db = __db
    this.__insertionAdapterOfGroup = object : g_2<Group>() {
      // The table name is backquoted because GROUP is an SQL keyword. Column order fixes bind
      // indexes 1 to 22 in a(): stats take 14 to 17 and owner 18 to 22, the reverse of
      // following_groups. OR REPLACE rewrites a conflicting row instead of failing.
      protected override fun b(): String = "INSERT OR REPLACE INTO `group` (`id`,`countryCode`,`videoUrl`,`logo`,`cover`,`name`,`description`,`subdomain`,`type`,`peacom`,`locationHint`,`url`,`createdAt`,`stats_followers`,`stats_pastEvents`,`stats_upcomingEvents`,`stats_subscribers`,`owner_id`,`owner_nickname`,`owner_avatar`,`owner_url`,`owner_avatarLarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun a(statement: d_2, entity: Group) {
        statement.g(1, entity.id.toLong())
        // countryCode, name, description, type, peacom, locationHint and url are bound without a
        // null check.
        statement.V(2, entity.countryCode)
        val _tmpVideoUrl: String? = entity.videoUrl
        if (_tmpVideoUrl == null) {
          statement.k(3)
        } else {
          statement.V(3, _tmpVideoUrl)
        }
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.k(4)
        } else {
          statement.V(4, _tmpLogo)
        }
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.k(5)
        } else {
          statement.V(5, _tmpCover)
        }
        statement.V(6, entity.name)
        statement.V(7, entity.description)
        val _tmpSubdomain: String? = entity.subdomain
        if (_tmpSubdomain == null) {
          statement.k(8)
        } else {
          statement.V(8, _tmpSubdomain)
        }
        statement.V(9, entity.type)
        statement.V(10, entity.peacom)
        statement.V(11, entity.locationHint)
        statement.V(12, entity.url)
        // createdAt is bound even though the constructor does not take it; on read it is set
        // separately.
        statement.g(13, entity.createdAt)
        val _tmpStats: GroupStats? = entity.stats
        if (_tmpStats != null) {
          val _tmpFollowers: Int? = _tmpStats.followers
          if (_tmpFollowers == null) {
            statement.k(14)
          } else {
            statement.g(14, _tmpFollowers.toLong())
          }
          statement.g(15, _tmpStats.pastEvents.toLong())
          statement.g(16, _tmpStats.upcomingEvents.toLong())
          val _tmpSubscribers: Int? = _tmpStats.subscribers
          if (_tmpSubscribers == null) {
            statement.k(17)
          } else {
            statement.g(17, _tmpSubscribers.toLong())
          }
        } else {
          // Null stats writes NULL to all four stats columns, the pattern getById reads back as
          // null stats.
          statement.k(14)
          statement.k(15)
          statement.k(16)
          statement.k(17)
        }
        val _tmpOwner: Owner? = entity.owner
        if (_tmpOwner != null) {
          statement.g(18, _tmpOwner.id.toLong())
          statement.V(19, _tmpOwner.nickname)
          statement.V(20, _tmpOwner.avatar)
          statement.V(21, _tmpOwner.url)
          statement.V(22, _tmpOwner.avatarLarge)
        } else {
          // Null owner writes NULL to all five owner columns, which is read back as a null owner.
          statement.k(18)
          statement.k(19)
          statement.k(20)
          statement.k(21)
          statement.k(22)
        }
      }
    }
  }

  protected override fun b(list: List<Group>): Unit = C2.b_2.d(__db, false, true) { _connection ->
    __insertionAdapterOfGroup.c(_connection, list)
  }

  protected override fun a(data: Group): Unit = C2.b_2.d(__db, false, true) { _connection ->
    __insertionAdapterOfGroup.d(_connection, data)
  }

  /**
   * This is not a suspend function, so the call returns only after the query has run.
   */
  public override fun getById(id: Int): Group? {
    // Backquotes are needed here too, since GROUP is an SQL keyword.
    val _sql: String = "SELECT * FROM `group` WHERE id = ?"
    return C2.b_2.d(__db, true, false) {
        _connection ->
        val _stmt: d_2 = _connection.a1(_sql)
        try {
          // Placeholders are numbered from 1, and the id is bound before any row is stepped.
          var _argIndex: Int = 1
          _stmt.g(_argIndex, id.toLong())
          // Column indexes are resolved by name, so the column order of SELECT * does not matter.
          val _columnIndexOfId: Int = k_2.c(_stmt, "id")
          val _columnIndexOfCountryCode: Int = k_2.c(_stmt, "countryCode")
          val _columnIndexOfVideoUrl: Int = k_2.c(_stmt, "videoUrl")
          val _columnIndexOfLogo: Int = k_2.c(_stmt, "logo")
          val _columnIndexOfCover: Int = k_2.c(_stmt, "cover")
          val _columnIndexOfName: Int = k_2.c(_stmt, "name")
          val _columnIndexOfDescription: Int = k_2.c(_stmt, "description")
          val _columnIndexOfSubdomain: Int = k_2.c(_stmt, "subdomain")
          val _columnIndexOfType: Int = k_2.c(_stmt, "type")
          val _columnIndexOfPeacom: Int = k_2.c(_stmt, "peacom")
          val _columnIndexOfLocationHint: Int = k_2.c(_stmt, "locationHint")
          val _columnIndexOfUrl: Int = k_2.c(_stmt, "url")
          val _columnIndexOfCreatedAt: Int = k_2.c(_stmt, "createdAt")
          val _columnIndexOfStatsFollowers: Int = k_2.c(_stmt, "stats_followers")
          val _columnIndexOfStatsPastEvents: Int = k_2.c(_stmt, "stats_pastEvents")
          val _columnIndexOfStatsUpcomingEvents: Int = k_2.c(_stmt, "stats_upcomingEvents")
          val _columnIndexOfStatsSubscribers: Int = k_2.c(_stmt, "stats_subscribers")
          val _columnIndexOfOwnerId: Int = k_2.c(_stmt, "owner_id")
          val _columnIndexOfOwnerNickname: Int = k_2.c(_stmt, "owner_nickname")
          val _columnIndexOfOwnerAvatar: Int = k_2.c(_stmt, "owner_avatar")
          val _columnIndexOfOwnerUrl: Int = k_2.c(_stmt, "owner_url")
          val _columnIndexOfOwnerAvatarLarge: Int = k_2.c(_stmt, "owner_avatarLarge")
          // Only the first row is read. Further matches are ignored, and no match gives null.
          val _result: Group?
          if (_stmt.S0()) {
            val _tmpId: Int
            // Long to Int keeps only the low 32 bits, so 2147483648 reads back as -2147483648.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpCountryCode: String
            _tmpCountryCode = _stmt.v0(_columnIndexOfCountryCode)
            val _tmpVideoUrl: String?
            if (_stmt.isNull(_columnIndexOfVideoUrl)) {
              _tmpVideoUrl = null
            } else {
              _tmpVideoUrl = _stmt.v0(_columnIndexOfVideoUrl)
            }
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
            val _tmpName: String
            _tmpName = _stmt.v0(_columnIndexOfName)
            val _tmpDescription: String
            _tmpDescription = _stmt.v0(_columnIndexOfDescription)
            val _tmpSubdomain: String?
            if (_stmt.isNull(_columnIndexOfSubdomain)) {
              _tmpSubdomain = null
            } else {
              _tmpSubdomain = _stmt.v0(_columnIndexOfSubdomain)
            }
            val _tmpType: String
            _tmpType = _stmt.v0(_columnIndexOfType)
            val _tmpPeacom: String
            _tmpPeacom = _stmt.v0(_columnIndexOfPeacom)
            val _tmpLocationHint: String
            _tmpLocationHint = _stmt.v0(_columnIndexOfLocationHint)
            val _tmpUrl: String
            _tmpUrl = _stmt.v0(_columnIndexOfUrl)
            // Stats are null only when all four stats columns are NULL; otherwise pastEvents and
            // upcomingEvents are read as numbers.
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
            // Owner is null only when all five owner columns are NULL.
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
              val _tmpUrl_1: String
              _tmpUrl_1 = _stmt.v0(_columnIndexOfOwnerUrl)
              val _tmpAvatarLarge: String
              _tmpAvatarLarge = _stmt.v0(_columnIndexOfOwnerAvatarLarge)
              _tmpOwner = Owner(_tmpId_1, _tmpNickname, _tmpAvatar, _tmpUrl_1, _tmpAvatarLarge)
            }
            // Constructor argument order differs from column order. createdAt is not a parameter
            // and is assigned just after.
            _result = Group(_tmpId, _tmpCountryCode, _tmpVideoUrl, _tmpLogo, _tmpStats, _tmpCover, _tmpName, _tmpDescription, _tmpSubdomain, _tmpType, _tmpPeacom, _tmpOwner, _tmpLocationHint, _tmpUrl)
            _result.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
          } else {
            _result = null
          }
          _result
        } finally {
          // The statement is closed in finally, so a failed read still releases it.
          _stmt.close()
        }
      }
  }

  public companion object {
    /**
     * All columns are Long or String, so no converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
