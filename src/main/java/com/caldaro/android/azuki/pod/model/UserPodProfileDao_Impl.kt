package com.caldaro.android.azuki.pod.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.`data`.models.pod.UserPodProfile
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserPodProfileDao_Impl(
  __db: RoomDatabase,
) : UserPodProfileDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserPodProfile: EntityInsertAdapter<UserPodProfile>
  init {
    this.__db = __db
    this.__insertAdapterOfUserPodProfile = object : EntityInsertAdapter<UserPodProfile>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_pod_profile` (`pod_id`,`member`,`admin`,`owner`,`follower`,`createdAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserPodProfile) {
        statement.bindLong(1, entity.podId.toLong())
        val _tmp: Int = if (entity.member) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.admin) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.owner) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.follower) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        statement.bindLong(6, entity.createdAt)
      }
    }
  }

  public override fun insert(`data`: UserPodProfile): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserPodProfile.insert(_connection, data)
  }

  public override fun insertAll(list: List<UserPodProfile>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUserPodProfile.insert(_connection, list)
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM user_pod_profile"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
