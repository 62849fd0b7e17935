package com.caldaro.android.azuki.search.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.search.`data`.LocationPrediction
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LocationPredictionDao_Impl(
  __db: RoomDatabase,
) : LocationPredictionDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfLocationPrediction: EntityInsertAdapter<LocationPrediction>
  init {
    this.__db = __db
    this.__insertAdapterOfLocationPrediction = object : EntityInsertAdapter<LocationPrediction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `recent_location` (`id`,`place_id`,`full_name`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocationPrediction) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.placeId)
        statement.bindText(3, entity.fullName)
        statement.bindLong(4, entity.createdAt)
      }
    }
  }

  public override fun insert(`data`: LocationPrediction): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLocationPrediction.insert(_connection, data)
  }

  public override fun insertAll(list: List<LocationPrediction>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLocationPrediction.insert(_connection, list)
  }

  public override fun getLocations(): Flow<List<LocationPrediction>> {
    val _sql: String = "SELECT * FROM recent_location ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("recent_location")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<LocationPrediction> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocationPrediction
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPlaceId: String
          _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpFullName: String
          _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = LocationPrediction(_tmpId,_tmpPlaceId,_tmpFullName,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun commit() {
    val _sql: String = "DELETE FROM recent_location WHERE id NOT IN (SELECT id FROM recent_location ORDER BY createdAt DESC LIMIT 5)"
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
    val _sql: String = "DELETE FROM recent_location"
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
