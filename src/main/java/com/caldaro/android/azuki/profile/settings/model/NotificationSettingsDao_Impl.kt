package com.caldaro.android.azuki.profile.settings.model

import G2.d_2
import com.caldaro.android.azuki.profile.settings.data.NotificationSettings
import u2.g_2
import u2.x_2
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class NotificationSettingsDao_Impl(
  __db: x_2,
) : NotificationSettingsDao() {
  private val __db: x_2
  private val __insertionAdapterOfNotificationSettings: g_2<NotificationSettings>
  init {
    this.__db = __db
    this.__insertionAdapterOfNotificationSettings = object : g_2<NotificationSettings>() {
      // A row whose id matches an existing one replaces it. The column order here must match bind
      // positions 1 to 6 in a().
      protected override fun b(): String =
          "INSERT OR REPLACE INTO `notification_settings` (`id`,`orders`,`messages`,`recommendations`,`followedGroups`,`createdAt`) VALUES (?,?,?,?,?,?)"

      protected override fun a(statement: d_2, entity: NotificationSettings) {
        if (entity.id == null) {
          statement.k(1)
        } else {
          statement.g(1, entity.id.toLong())
        }
        // Booleans are stored as 1 for true and 0 for false. A null flag stays null rather than
        // becoming false, so "unset" survives a round trip.
        val _tmp: Int?
        val _tmpOrdersEnabled: Boolean? = entity.ordersEnabled
        if (_tmpOrdersEnabled == null) {
          _tmp = null
        } else {
          _tmp = if (_tmpOrdersEnabled) 1 else 0
        }
        if (_tmp == null) {
          statement.k(2)
        } else {
          statement.g(2, _tmp.toLong())
        }
        val _tmp_1: Int?
        val _tmpMessagesEnabled: Boolean? = entity.messagesEnabled
        if (_tmpMessagesEnabled == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpMessagesEnabled) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.k(3)
        } else {
          statement.g(3, _tmp_1.toLong())
        }
        val _tmp_2: Int?
        val _tmpRecommendationsEnabled: Boolean? = entity.recommendationsEnabled
        if (_tmpRecommendationsEnabled == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpRecommendationsEnabled) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.k(4)
        } else {
          statement.g(4, _tmp_2.toLong())
        }
        val _tmp_3: Int?
        val _tmpFollowedGroupsEnabled: Boolean? = entity.followedGroupsEnabled
        if (_tmpFollowedGroupsEnabled == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpFollowedGroupsEnabled) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.k(5)
        } else {
          statement.g(5, _tmp_3.toLong())
        }
        // createdAt is a non-null Long, so it is bound on every insert, including when it is still
        // its default of 0.
        statement.g(6, entity.createdAt)
      }
    }
  }

  /**
   * insert and insertAll share the same adapter, so both replace rows on an id clash.
   */
  protected override fun insertAll(data: List<NotificationSettings>): Unit = C2.b_2.d(this.__db, false, true) { _connection ->
        __insertionAdapterOfNotificationSettings.c(_connection, data)
      }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM notification_settings"
    return C2.b_2.f(__db, false, true) { _connection ->
        val _stmt: d_2 = _connection.a1(_sql)
        // The statement is closed in finally, even if execution throws.
        try {
          _stmt.S0()
        } finally {
          _stmt.close()
        }
    }
  }

  protected override fun insert(data: NotificationSettings): Unit = C2.b_2.d(this.__db, false, true) { _connection ->
        __insertionAdapterOfNotificationSettings.d(_connection, data)
      }

  public override fun getNotificationSettings(): NotificationSettings? {
    val _sql: String = "SELECT * FROM notification_settings"
    return C2.b_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.a1(_sql)
      try {
        // Columns are found by name, so reading does not depend on their order in the table.
        val _columnIndexOfId: Int = C2.k_2.c(_stmt, "id")
        val _columnIndexOfOrdersEnabled: Int = C2.k_2.c(_stmt, "orders")
        val _columnIndexOfMessagesEnabled: Int = C2.k_2.c(_stmt, "messages")
        val _columnIndexOfRecommendationsEnabled: Int =
            C2.k_2.c(_stmt, "recommendations")
        val _columnIndexOfFollowedGroupsEnabled: Int =
            C2.k_2.c(_stmt, "followedGroups")
        val _columnIndexOfCreatedAt: Int = C2.k_2.c(_stmt, "createdAt")
        val _result: NotificationSettings?
        if (_stmt.S0()) {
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
          // Any nonzero value reads back as true, so both 1 and 2 become true. A null column stays
          // null.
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
     * No converters are needed because every column maps to Int, Boolean or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
