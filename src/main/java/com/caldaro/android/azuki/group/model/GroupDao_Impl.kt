/*
 * Stores and looks up single Group rows in the `group` table, whose name is backquoted because
 * GROUP is an SQL keyword. The insert adapter flattens a Group, its optional stats and its
 * optional owner into 22 columns, and getById reverses that mapping for one id. Writes run as
 * blocking write transactions and the lookup as a blocking read outside a transaction, so every
 * method here holds the calling thread until the database answers.
 */
package com.caldaro.android.azuki.group.model


import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.group.data.Group
import com.caldaro.android.azuki.group.data.GroupStats
import com.caldaro.android.azuki.group.data.Owner

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GroupDao_Impl(
  __db: RoomDatabase,
) : GroupDao() {
  private val __db: RoomDatabase

  /**
   * Created once in init and used by both insert methods; holds the INSERT SQL and the binding of
   * one Group.
   */
  private val __insertionAdapterOfGroup: EntityInsertAdapter<Group>
  init {
    this.__db = __db
    this.__insertionAdapterOfGroup = object : EntityInsertAdapter<Group>() {
      // With replace-on-conflict, saving a group that clashes with a stored row on a unique or
      // primary key overwrites that row instead of throwing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `group` (`id`,`countryCode`,`videoUrl`,`logo`,`cover`,`name`,`description`,`subdomain`,`type`,`peacom`,`locationHint`,`url`,`createdAt`,`stats_followers`,`stats_pastEvents`,`stats_upcomingEvents`,`stats_subscribers`,`owner_id`,`owner_nickname`,`owner_avatar`,`owner_url`,`owner_avatarLarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must match the column list above: 1 to 13 are plain fields,
      // 14 to 17 stats and 18 to 22 owner.
      protected override fun bind(statement: SQLiteStatement, entity: Group) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.countryCode)
        val _tmpVideoUrl: String? = entity.videoUrl
        if (_tmpVideoUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpVideoUrl)
        }
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogo)
        }
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCover)
        }
        statement.bindText(6, entity.name)
        statement.bindText(7, entity.description)
        val _tmpSubdomain: String? = entity.subdomain
        if (_tmpSubdomain == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSubdomain)
        }
        statement.bindText(9, entity.type)
        statement.bindText(10, entity.peacom)
        statement.bindText(11, entity.locationHint)
        statement.bindText(12, entity.url)
        statement.bindLong(13, entity.createdAt)
        // Present stats always fill columns 15 and 16, since pastEvents and upcomingEvents are
        // non-null, so they never read back as null stats. Example: GroupStats(null, 0, 2, 5)
        // binds NULL, 0, 2, 5; missing stats binds four NULLs.
        val _tmpStats: GroupStats? = entity.stats
        if (_tmpStats != null) {
          val _tmpFollowers: Int? = _tmpStats.followers
          if (_tmpFollowers == null) {
            statement.bindNull(14)
          } else {
            statement.bindLong(14, _tmpFollowers.toLong())
          }
          statement.bindLong(15, _tmpStats.pastEvents.toLong())
          statement.bindLong(16, _tmpStats.upcomingEvents.toLong())
          val _tmpSubscribers: Int? = _tmpStats.subscribers
          if (_tmpSubscribers == null) {
            statement.bindNull(17)
          } else {
            statement.bindLong(17, _tmpSubscribers.toLong())
          }
        } else {
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
        }
        // A missing owner binds NULL to all five owner columns, the one case getById turns back
        // into a null owner.
        val _tmpOwner: Owner? = entity.owner
        if (_tmpOwner != null) {
          statement.bindLong(18, _tmpOwner.id.toLong())
          statement.bindText(19, _tmpOwner.nickname)
          statement.bindText(20, _tmpOwner.avatar)
          statement.bindText(21, _tmpOwner.url)
          statement.bindText(22, _tmpOwner.avatarLarge)
        } else {
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
        }
      }
    }
  }

  /**
   * The whole list goes in one write transaction, so a failing row rolls back the rows written
   * before it.
   */
  override fun insertAll(list: List<Group>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfGroup.insert(_connection, list)
  }

  override fun insert(data: Group): Unit = performBlocking(__db, false, true) { _connection ->
    __insertionAdapterOfGroup.insert(_connection, data)
  }

  /**
   * Blocks until the lookup finishes; returns null when no row matches, and reads only the first
   * row if more than one does.
   */
  public override fun getById(id: Int): Group? {
    val _sql: String = "SELECT * FROM `group` WHERE id = ?"
    return performBlocking(__db, true, false) {
        _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The single placeholder takes the id at index 1; an Int widens to Long unchanged.
          _stmt.bindLong(_argIndex, id.toLong())
          // All 22 column positions are resolved by name before stepping; a result missing any of
          // them throws here.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
          val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
          val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfSubdomain: Int = getColumnIndexOrThrow(_stmt, "subdomain")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfPeacom: Int = getColumnIndexOrThrow(_stmt, "peacom")
          val _columnIndexOfLocationHint: Int = getColumnIndexOrThrow(_stmt, "locationHint")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfStatsFollowers: Int = getColumnIndexOrThrow(_stmt, "stats_followers")
          val _columnIndexOfStatsPastEvents: Int = getColumnIndexOrThrow(_stmt, "stats_pastEvents")
          val _columnIndexOfStatsUpcomingEvents: Int = getColumnIndexOrThrow(_stmt, "stats_upcomingEvents")
          val _columnIndexOfStatsSubscribers: Int = getColumnIndexOrThrow(_stmt, "stats_subscribers")
          val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "owner_id")
          val _columnIndexOfOwnerNickname: Int = getColumnIndexOrThrow(_stmt, "owner_nickname")
          val _columnIndexOfOwnerAvatar: Int = getColumnIndexOrThrow(_stmt, "owner_avatar")
          val _columnIndexOfOwnerUrl: Int = getColumnIndexOrThrow(_stmt, "owner_url")
          val _columnIndexOfOwnerAvatarLarge: Int = getColumnIndexOrThrow(_stmt, "owner_avatarLarge")
          val _result: Group?
          if (_stmt.step()) {
            val _tmpId: Int
            // Long values are narrowed with toInt, so out-of-range numbers keep only their low 32
            // bits.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpCountryCode: String
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
            val _tmpVideoUrl: String?
            if (_stmt.isNull(_columnIndexOfVideoUrl)) {
              _tmpVideoUrl = null
            } else {
              _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
            }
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
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpSubdomain: String?
            if (_stmt.isNull(_columnIndexOfSubdomain)) {
              _tmpSubdomain = null
            } else {
              _tmpSubdomain = _stmt.getText(_columnIndexOfSubdomain)
            }
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpPeacom: String
            _tmpPeacom = _stmt.getText(_columnIndexOfPeacom)
            val _tmpLocationHint: String
            _tmpLocationHint = _stmt.getText(_columnIndexOfLocationHint)
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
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
              val _tmpUrl_1: String
              _tmpUrl_1 = _stmt.getText(_columnIndexOfOwnerUrl)
              val _tmpAvatarLarge: String
              _tmpAvatarLarge = _stmt.getText(_columnIndexOfOwnerAvatarLarge)
              _tmpOwner = Owner(_tmpId_1, _tmpNickname, _tmpAvatar, _tmpUrl_1, _tmpAvatarLarge)
            }
            // The constructor takes stats and owner between other fields and no createdAt, so its
            // argument order differs from the column order.
            _result = Group(_tmpId, _tmpCountryCode, _tmpVideoUrl, _tmpLogo, _tmpStats, _tmpCover, _tmpName, _tmpDescription, _tmpSubdomain, _tmpType, _tmpPeacom, _tmpOwner, _tmpLocationHint, _tmpUrl)
            // createdAt is not a constructor parameter, so it is assigned on the new object after
            // construction.
            _result.createdAt = _stmt.getLong(_columnIndexOfCreatedAt)
          } else {
            _result = null
          }
          _result
        } finally {
          // Closes the statement whether the lookup returns a group, returns null or throws.
          _stmt.close()
        }
      }
  }

  public companion object {
    /**
     * Every column maps to a built-in type, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
