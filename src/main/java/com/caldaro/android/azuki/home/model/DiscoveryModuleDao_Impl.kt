/*
 * Implements the discovery-module DAO over a Room database through SQLite connections and prepared
 * statements. Both insert paths share one insertion adapter that binds a DiscoveryModule's seven
 * fields to an INSERT OR REPLACE, so a conflicting row is overwritten, not rejected. Queries
 * prepare a statement, bind the country code, step through it and close it in a finally block. The
 * type column holds the enum constant's name as text, translated by two private converters that
 * must stay in step with DiscoveryModuleType.
 */
package com.caldaro.android.azuki.home.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import kotlin.reflect.KClass

@Suppress("unchecked_cast", "LocalVariableName")
class DiscoveryModuleDao_Impl(
  __db: RoomDatabase,
) : DiscoveryModuleDao() {
  /**
   * Database that every query runs on; assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll.
   */
  private val __insertionAdapter: EntityInsertAdapter<DiscoveryModule>
  init {
    this.__db = __db
    this.__insertionAdapter = object : EntityInsertAdapter<DiscoveryModule>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `module` (`id`,`type`,`name`,`url`,`countryCode`,`sortOrder`,`createdAt`) VALUES (?,?,?,?,?,?,?)"

      // Parameter indices 1 to 7 follow the column order in createQuery; a null type or sortOrder
      // binds SQL NULL.
      override fun bind(statement: SQLiteStatement, entity: DiscoveryModule) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpType: DiscoveryModuleType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(2)
        } else {
          // Stored as the constant's name, e.g. RECENTLY_VIEWED becomes "RECENTLY_VIEWED".
          statement.bindText(2, __DiscoveryModuleType_enumToString(_tmpType))
        }
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.url)
        statement.bindText(5, entity.countryCode)
        val _tmpSortOrder: Int? = entity.sortOrder
        if (_tmpSortOrder == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpSortOrder.toLong())
        }
        statement.bindLong(7, entity.createdAt)
      }
    }
  }

  override fun insertAll(list: List<DiscoveryModule>) {
    // The flags request a writable connection inside a transaction, so the whole list is written
    // together.
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, list)
      return@performBlocking
    }
  }

  /**
   * Removes every row whose countryCode matches exactly, and does nothing if none match.
   */
  override suspend fun deleteByCountryCode(countryCode: String) {
    val _sql = "DELETE FROM module WHERE countryCode = ?"
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, countryCode)
        // A single step executes the DELETE.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list when nothing matches. Because SQLite sorts NULL first in ascending
   * order, rows with a null sortOrder come before numbered ones.
   */
  override fun findByCountryCode(countryCode: String): List<DiscoveryModule> {
    val _sql = "SELECT * FROM module WHERE countryCode = ? ORDER BY sortOrder ASC"
    // Read-only connection with no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, countryCode)
        // Looked up by name once, before the row loop; throws if a column is missing from the
        // result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<DiscoveryModule> = mutableListOf()
        while (_stmt.step()) {
          // Stored integers are read as Long and narrowed to the entity's Int.
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: DiscoveryModuleType? = if (_stmt.isNull(_columnIndexOfType)) {
            null
          } else {
            // Text that matches no constant throws and aborts the whole query.
            __DiscoveryModuleType_stringToEnum(_stmt.getText(_columnIndexOfType))
          }
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
          val _tmpCountryCode: String = _stmt.getText(_columnIndexOfCountryCode)
          val _tmpSortOrder: Int? = if (_stmt.isNull(_columnIndexOfSortOrder)) {
            null
          } else {
            _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
          _result.add(DiscoveryModule(_tmpId, _tmpType, _tmpName, _tmpUrl, _tmpCountryCode, _tmpSortOrder, _tmpCreatedAt))
        }
        _result
      } finally {
        // Runs even when row mapping throws, so the statement is never left open.
        _stmt.close()
      }
    }
  }

  override fun insert(data: DiscoveryModule) {
    // Same writable, transactional path as insertAll, for one entity.
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, data)
      return@performBlocking
    }
  }

  private fun __DiscoveryModuleType_enumToString(_value: DiscoveryModuleType): String {
    // Exhaustive when, so adding a DiscoveryModuleType constant fails compilation until it is
    // mapped here.
    val _result: String = when (_value) {
      DiscoveryModuleType.SEARCH -> "SEARCH"
      DiscoveryModuleType.EVENT -> "EVENT"
      DiscoveryModuleType.RECENTLY_VIEWED -> "RECENTLY_VIEWED"
    }
    return _result
  }

  private fun __DiscoveryModuleType_stringToEnum(_value: String): DiscoveryModuleType {
    // Inverse of the mapping above; matching is exact and case-sensitive.
    val _result: DiscoveryModuleType = when (_value) {
      "SEARCH" -> DiscoveryModuleType.SEARCH
      "EVENT" -> DiscoveryModuleType.EVENT
      "RECENTLY_VIEWED" -> DiscoveryModuleType.RECENTLY_VIEWED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  public companion object {
    /**
     * Empty because the enum is converted by the private functions, not by type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
