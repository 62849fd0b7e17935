package com.caldaro.android.azuki.pod.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.`data`.database.ListConverters
import com.caldaro.android.azuki.`data`.models.pod.Owner
import com.caldaro.android.azuki.`data`.models.pod.Pod
import com.caldaro.android.azuki.`data`.models.pod.PodType
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PodDao_Impl(
  __db: RoomDatabase,
) : PodDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfPod: EntityInsertAdapter<Pod>

  private val __listConverters: ListConverters = ListConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfPod = object : EntityInsertAdapter<Pod>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pod` (`id`,`name`,`description`,`numMembers`,`numUpcomingEvents`,`numPastEvents`,`type`,`logo`,`cover`,`locationHint`,`subdomain`,`upcomingEvents`,`podCreatedAt`,`owner_id`,`owner_nickname`,`owner_url`,`owner_avatar`,`owner_avatarLarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Pod) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDescription)
        }
        statement.bindLong(4, entity.numMembers.toLong())
        statement.bindLong(5, entity.numUpcomingEvents.toLong())
        statement.bindLong(6, entity.numPastEvents.toLong())
        statement.bindText(7, __PodType_enumToString(entity.type))
        statement.bindText(8, entity.logo)
        statement.bindText(9, entity.cover)
        val _tmpLocationHint: String? = entity.locationHint
        if (_tmpLocationHint == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLocationHint)
        }
        val _tmpSubdomain: String? = entity.subdomain
        if (_tmpSubdomain == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSubdomain)
        }
        val _tmp: String? = __listConverters.fromEventList(entity.upcomingEvents)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp)
        }
        statement.bindLong(13, entity.createdAt)
        val _tmpOwner: Owner = entity.owner
        statement.bindLong(14, _tmpOwner.id.toLong())
        statement.bindText(15, _tmpOwner.nickname)
        statement.bindText(16, _tmpOwner.url)
        statement.bindText(17, _tmpOwner.avatar)
        statement.bindText(18, _tmpOwner.avatarLarge)
      }
    }
  }

  public override fun insert(`data`: Pod): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPod.insert(_connection, data)
  }

  public override fun insertAll(list: List<Pod>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPod.insert(_connection, list)
  }

  private fun __PodType_enumToString(_value: PodType): String = when (_value) {
    PodType.NONE -> "NONE"
    PodType.PUBLIC -> "PUBLIC"
    PodType.PRIVATE -> "PRIVATE"
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
