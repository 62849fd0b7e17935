/*
 * Room's implementation of NotificationSettingsDao for notification_settings. One insert adapter
 * turns each entity into a bound INSERT OR REPLACE, and the read maps a result row back into an
 * entity. Booleans are stored as 1, 0 or NULL and read back with any nonzero value as true. Each
 * call runs against the shared RoomDatabase through performBlocking or performSuspending, which
 * prepare and close statements on a pooled connection. Writes request a transaction, and the read
 * is read-only.
 */
package com.caldaro.android.azuki.profile.settings.model

import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

@Suppress("UNCHECKED_CAST")
public class NotificationSettingsDao_Impl(
  __db: RoomDatabase,
) : NotificationSettingsDao() {
  private val __db: RoomDatabase
  /**
   * Built once in init and shared by insert and insertAll, so both use the same SQL and the same
   * binding.
   */
  private val __insertionAdapterOfNotificationSettings: EntityInsertAdapter<NotificationSettings>
  init {
    this.__db = __db
    this.__insertionAdapterOfNotificationSettings = object : EntityInsertAdapter<NotificationSettings>() {
      // OR REPLACE means a row whose id already exists is overwritten rather than raising a
      // constraint error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notification_settings` (`id`,`orders`,`messages`,`recommendations`,`followedGroups`,`createdAt`) VALUES (?,?,?,?,?,?)"

      // Parameters are 1-based and follow the column order of the INSERT: id, orders, messages,
      // recommendations, followedGroups, createdAt.
      protected override fun bind(statement: SQLiteStatement, entity: NotificationSettings) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id.toLong())
        }
        // Nullable Boolean to Int?: true becomes 1, false becomes 0, and null stays null so the
        // column holds NULL rather than false.
        val _tmp: Int?
        val _tmpOrdersEnabled: Boolean? = entity.ordersEnabled
        if (_tmpOrdersEnabled == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpOrdersEnabled) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmp_1: Int?
        val _tmpMessagesEnabled: Boolean? = entity.messagesEnabled
        if (_tmpMessagesEnabled == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpMessagesEnabled) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1.toLong())
        }
        val _tmp_2: Int?
        val _tmpRecommendationsEnabled: Boolean? = entity.recommendationsEnabled
        if (_tmpRecommendationsEnabled == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpRecommendationsEnabled) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_2.toLong())
        }
        val _tmp_3: Int?
        val _tmpFollowedGroupsEnabled: Boolean? = entity.followedGroupsEnabled
        if (_tmpFollowedGroupsEnabled == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpFollowedGroupsEnabled) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_3.toLong())
        }
        // createdAt is always bound, so a value left at its default is stored as 0.
        statement.bindLong(6, entity.createdAt)
      }
    }
  }

  /**
   * Blocking write inside a transaction; each entity in the list goes through the same adapter.
   */
  override fun insertAll(data: List<NotificationSettings>): Unit = performBlocking(this.__db, false, true) { _connection ->
        __insertionAdapterOfNotificationSettings.insert(_connection, data)
      }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM notification_settings"
    // Suspending variant that runs the DELETE as a write inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // A single step executes the DELETE, and the finally closes the statement even when step
          // throws.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  override fun insert(data: NotificationSettings): Unit = performBlocking(this.__db, false, true) { _connection ->
        __insertionAdapterOfNotificationSettings.insert(_connection, data)
      }

  public override fun getNotificationSettings(): NotificationSettings? {
    val _sql: String = "SELECT * FROM notification_settings"
    // Read-only and outside a transaction; this blocks the calling thread until the row is mapped.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved by name and throw if a column is absent, which catches a table
        // whose schema differs from the entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrdersEnabled: Int = getColumnIndexOrThrow(_stmt, "orders")
        val _columnIndexOfMessagesEnabled: Int = getColumnIndexOrThrow(_stmt, "messages")
        val _columnIndexOfRecommendationsEnabled: Int =
            getColumnIndexOrThrow(_stmt, "recommendations")
        val _columnIndexOfFollowedGroupsEnabled: Int =
            getColumnIndexOrThrow(_stmt, "followedGroups")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // Only the first row is stepped, so an empty table gives null and any further rows are
        // ignored.
        val _result: NotificationSettings?
        if (_stmt.step()) {
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpOrdersEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfOrdersEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfOrdersEnabled).toInt()
          }
          // Reading back: NULL stays null, 0 is false, and any other value, for example 2, is
          // true.
          _tmpOrdersEnabled = _tmp?.let { it != 0 }
          val _tmpMessagesEnabled: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfMessagesEnabled)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfMessagesEnabled).toInt()
          }
          _tmpMessagesEnabled = _tmp_1?.let { it != 0 }
          val _tmpRecommendationsEnabled: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfRecommendationsEnabled)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfRecommendationsEnabled).toInt()
          }
          _tmpRecommendationsEnabled = _tmp_2?.let { it != 0 }
          val _tmpFollowedGroupsEnabled: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfFollowedGroupsEnabled)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfFollowedGroupsEnabled).toInt()
          }
          _tmpFollowedGroupsEnabled = _tmp_3?.let { it != 0 }
          val _tmpCreatedAt: Long
          // createdAt is read without a null check because the entity field is a non-null Long.
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = NotificationSettings(_tmpId,_tmpOrdersEnabled,_tmpMessagesEnabled,_tmpRecommendationsEnabled,_tmpFollowedGroupsEnabled,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to a primitive or a nullable
     * primitive.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
