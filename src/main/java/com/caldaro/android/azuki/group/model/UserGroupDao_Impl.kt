/*
 * Stores UserGroupDetails rows in user_group_details and reads one back by its group id. Inserts
 * go through a single adapter using INSERT OR REPLACE. That adapter writes role as text through
 * __Role_enumToString and hasPendingInvitation as 0 or 1. getByGroupId reverses both conversions
 * through __Role_stringToEnum and a non-zero check, so the two role mappers must list exactly the
 * same names.
 */
package com.caldaro.android.azuki.group.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.group.data.Role
import com.caldaro.android.azuki.group.data.UserGroupDetails

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class UserGroupDao_Impl(
  private val __db: RoomDatabase,
) : UserGroupDao() {
  private val __insertAdapterOfUserGroupDetails: EntityInsertAdapter<UserGroupDetails>

  init {
    this.__insertAdapterOfUserGroupDetails = object : EntityInsertAdapter<UserGroupDetails>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_group_details` (`fk_group_id`,`role`,`hasPendingInvitation`,`userGroupCreatedAt`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserGroupDetails) {
        statement.bindLong(1, entity.groupId.toLong())
        statement.bindText(2, __Role_enumToString(entity.role))
        // true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.hasPendingInvitation) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.createdAt)
      }
    }
  }

  override fun insert(data: UserGroupDetails) {
    // Blocking write inside a transaction on the caller's thread.
    performBlocking(__db, false, true) { _connection ->
      insertUserGroupDetails(_connection, data)
    }
  }

  override fun insertAll(list: List<UserGroupDetails>) {
    performBlocking(__db, false, true) { _connection ->
      insertUserGroupDetailsList(_connection, list)
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM user_group_details")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs read-only, steps only once, and so returns the first matching row, or null when no row
   * has this fk_group_id.
   */
  public override fun getByGroupId(groupId: Int): UserGroupDetails? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM user_group_details where fk_group_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, groupId.toLong())
      val _columnIndexOfFkGroupId: Int = getColumnIndexOrThrow(_stmt, "fk_group_id")
      val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfHasPendingInvitation: Int = getColumnIndexOrThrow(_stmt, "hasPendingInvitation")
      val _columnIndexOfUserGroupCreatedAt: Int = getColumnIndexOrThrow(_stmt, "userGroupCreatedAt")
      val _result: UserGroupDetails?
      if (_stmt.step()) {
        val _tmpGroupId: Int
        _tmpGroupId = _stmt.getLong(_columnIndexOfFkGroupId).toInt()
        val _tmpRole: Role
        // Text that matches no role exactly throws. For example, a stored "member" in lower case
        // fails the whole lookup with IllegalArgumentException.
        _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
        val _tmpHasPendingInvitation: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfHasPendingInvitation).toInt()
        // Any non-zero value counts as true. For example, a stored 2 reads back as true and is
        // rewritten as 1 on the next insert.
        _tmpHasPendingInvitation = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfUserGroupCreatedAt)
        _result = UserGroupDetails(_tmpGroupId,_tmpRole,_tmpHasPendingInvitation,_tmpCreatedAt)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Has no else branch, so adding a Role constant stops compilation until it is handled here, and
   * it then also needs a matching case in __Role_stringToEnum.
   */
  private fun __Role_enumToString(_value: Role): String = when (_value) {
      Role.MEMBER -> "MEMBER"
      Role.FOLLOWER -> "FOLLOWER"
      Role.ADMIN -> "ADMIN"
      Role.OWNER -> "OWNER"
    }

  /**
   * Matches by exact, case-sensitive string, the inverse of __Role_enumToString.
   */
  private fun __Role_stringToEnum(_value: String): Role = when (_value) {
      "MEMBER" -> Role.MEMBER
      "FOLLOWER" -> Role.FOLLOWER
      "ADMIN" -> Role.ADMIN
      "OWNER" -> Role.OWNER
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

  private fun insertUserGroupDetails(_connection: SQLiteConnection, item: UserGroupDetails) {
    __insertAdapterOfUserGroupDetails.insert(_connection, item)
  }

  private fun insertUserGroupDetailsList(_connection: SQLiteConnection, list: List<UserGroupDetails>) {
    __insertAdapterOfUserGroupDetails.insert(_connection, list)
  }

  public companion object {
    /**
     * Empty because the Role conversion is handled by the private mappers in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
