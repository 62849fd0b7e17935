package com.caldaro.android.azuki.search.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.search.`data`.RecentKeyword
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RecentKeywordDao_Impl(
  __db: RoomDatabase,
) : RecentKeywordDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfRecentKeyword: EntityInsertAdapter<RecentKeyword>
  init {
    this.__db = __db
    this.__insertAdapterOfRecentKeyword = object : EntityInsertAdapter<RecentKeyword>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `recent_keyword` (`id`,`keyword`,`createdAt`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecentKeyword) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.keyword)
        statement.bindLong(3, entity.createdAt)
      }
    }
  }

  public override fun insert(`data`: RecentKeyword): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRecentKeyword.insert(_connection, data)
  }

  public override fun insertAll(list: List<RecentKeyword>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRecentKeyword.insert(_connection, list)
  }

  public override suspend fun getAll(): List<RecentKeyword> {
    val _sql: String = "SELECT * FROM recent_keyword ORDER BY createdAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKeyword: Int = getColumnIndexOrThrow(_stmt, "keyword")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<RecentKeyword> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentKeyword
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpKeyword: String
          _tmpKeyword = _stmt.getText(_columnIndexOfKeyword)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RecentKeyword(_tmpId,_tmpKeyword,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun commit() {
    val _sql: String = "DELETE FROM recent_keyword WHERE id NOT IN (SELECT id FROM recent_keyword ORDER BY createdAt DESC LIMIT 5)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM recent_keyword"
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
