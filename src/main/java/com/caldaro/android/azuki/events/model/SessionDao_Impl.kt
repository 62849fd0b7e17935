/*
 * Implements SessionDao over a Room database, writing Session rows into the session table and
 * reading them back by event id. One insert adapter, built at construction, serves both insert
 * paths; its bind step turns a Session into nine positional values: the status as its enum name,
 * the tickets through ListConverters, and each DateTime as a timezone text plus a nullable
 * timestamp through DateConverters. The read path reverses that mapping column by column, so the
 * column names in the SQL and in the reader must stay in step. Each public method hands its SQL to
 * performBlocking or performSuspending, which supplies the connection.
 */
package com.caldaro.android.azuki.events.model


import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.data.database.DateConverters
import com.caldaro.android.azuki.data.database.ListConverters
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Session

import java.util.Date

import kotlin.reflect.KClass

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SessionDao_Impl(
  db: RoomDatabase,
) : SessionDao() {
  private val db: RoomDatabase

  private val sessionInsertAdapter: EntityInsertAdapter<Session>

  private val listConverters: ListConverters = ListConverters()

  private val dateConverters: DateConverters = DateConverters()
  init {
    this.db = db
    // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint is
    // replaced rather than raising an error.
    this.sessionInsertAdapter = object : EntityInsertAdapter<Session>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `session` (`id`,`status`,`tickets`,`sessionCreatedAt`,`eventId`,`start_timezone`,`start_utc`,`endtimezone`,`endutc`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Parameter indexes start at 1 and follow the INSERT column list: start's timezone and
      // timestamp fill 6 and 7, and end's fill 8 and 9.
      protected override fun bind(statement: SQLiteStatement, entity: Session) {
        statement.bindLong(1, entity.id.toLong())
        // The status is stored as its constant name, so PAID_OUT becomes the text "PAID_OUT",
        // which statusFromString parses back on read.
        val _tmp: String = encodeStatusForDb(this@SessionDao_Impl, entity.status)
        statement.bindText(2, _tmp)
        val _tmp_1: String = getListConverters(this@SessionDao_Impl).fromTickets(entity.tickets)
        statement.bindText(3, _tmp_1)
        // createdAt goes into the column named sessionCreatedAt, not createdAt.
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.eventId.toLong())
        val _tmpStart: DateTime = entity.start
        statement.bindText(6, _tmpStart.timezone)
        val _tmpUtc: Date? = _tmpStart.utc
        // The converter's result is nullable; a null is bound as SQL NULL, and the reader checks
        // isNull before mapping it back through timestampToDate.
        val _tmp_2: Long? = getDateConverters(this@SessionDao_Impl).dateToTimestamp(_tmpUtc)
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_2)
        }
        val _tmpEnd: DateTime = entity.end
        // The end columns are spelled endtimezone and endutc, without the underscore the start
        // columns use; the reader looks them up by these exact names.
        statement.bindText(8, _tmpEnd.timezone)
        val _tmpUtc_1: Date? = _tmpEnd.utc
        val _tmp_3: Long? = getDateConverters(this@SessionDao_Impl).dateToTimestamp(_tmpUtc_1)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_3)
        }
      }
    }
  }

  /**
   * Arguments are database, read-only flag false, in-transaction flag true; the whole list is
   * passed to the adapter in one call on one connection.
   */
  override fun insertAll(list: List<Session>): Unit {
    performBlocking(db, false, true) { _connection ->
        insertSessionListInTransaction(this, list, _connection) }
  }

  /**
   * Suspending write in a transaction; an eventId with no matching rows deletes nothing and raises
   * no error.
   */
  public override suspend fun deleteByEventId(eventId: Int): Unit = performSuspending(db, false, true) {
      _connection -> deleteByEventIdInTransaction("DELETE FROM session WHERE eventId = ?", eventId,
      _connection) }

  /**
   * Read-only and outside a transaction; returns an empty list when the event has no sessions.
   */
  public override fun findSessionsByEventId(eventId: Int): List<Session> {
    val _sql: String = "SELECT * FROM session WHERE eventId = ?"
    return performBlocking(db, true, false) { _connection ->
        queryByEventIdInTransaction(_sql, eventId, this, _connection) }
  }

  /**
   * Same write settings as insertAll, with a single entity passed to the shared adapter.
   */
  override fun insert(data: Session): Unit {
    performBlocking(db, false, true) { _connection ->
        insertSessionInTransaction(this, data, _connection) }
  }

  /**
   * The when has no else branch, so it must name every EventStatus constant and a new constant
   * will not compile until it is added here.
   */
  private fun statusToString(status: EventStatus): String {
    val _result: String = when (status) {
      EventStatus.DRAFT -> "DRAFT"
      EventStatus.PENDING_APPROVAL -> "PENDING_APPROVAL"
      EventStatus.OPEN_TO_WINNERS -> "OPEN_TO_WINNERS"
      EventStatus.OPEN -> "OPEN"
      EventStatus.SOLD_OUT -> "SOLD_OUT"
      EventStatus.FINISHED -> "FINISHED"
      EventStatus.CANCELED -> "CANCELED"
      EventStatus.CANCELED_ADMIN -> "CANCELED_ADMIN"
      EventStatus.ON_HOLD -> "ON_HOLD"
      EventStatus.PAYOUT_POSTPONED -> "PAYOUT_POSTPONED"
      EventStatus.PAYOUT_WORKING -> "PAYOUT_WORKING"
      EventStatus.PAYOUT_CREATED -> "PAYOUT_CREATED"
      EventStatus.PAID_OUT -> "PAID_OUT"
      EventStatus.DELETED -> "DELETED"
      EventStatus.DELETED_ADMIN -> "DELETED_ADMIN"
    }
    return _result
  }

  /**
   * Matching is exact and case-sensitive: "open" or a name missing from this list, such as
   * "CLOSED", throws IllegalArgumentException and aborts the whole read.
   */
  private fun statusFromString(status: String): EventStatus = when (status) {
      "SOLD_OUT" ->
          EventStatus.SOLD_OUT
      "DELETED" ->
          EventStatus.DELETED
      "CANCELED_ADMIN" ->
          EventStatus.CANCELED_ADMIN
      "PAYOUT_WORKING" ->
          EventStatus.PAYOUT_WORKING
      "PAYOUT_POSTPONED" ->
          EventStatus.PAYOUT_POSTPONED
      "PENDING_APPROVAL" ->
          EventStatus.PENDING_APPROVAL
      "DELETED_ADMIN" ->
          EventStatus.DELETED_ADMIN
      "ON_HOLD" ->
          EventStatus.ON_HOLD
      "OPEN" ->
          EventStatus.OPEN
      "DRAFT" ->
          EventStatus.DRAFT
      "FINISHED" ->
          EventStatus.FINISHED
      "OPEN_TO_WINNERS" ->
          EventStatus.OPEN_TO_WINNERS
      "CANCELED" ->
          EventStatus.CANCELED
      "PAID_OUT" ->
          EventStatus.PAID_OUT
      "PAYOUT_CREATED" ->
          EventStatus.PAYOUT_CREATED
      else ->
          throw IllegalArgumentException("Can't convert value to enum, unknown value: " + status)
  }

  public companion object {
    /**
     * This DAO asks the database for no extra converter classes; its converters are created as
     * fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The companion helpers take the instance explicitly so the adapter and the query helpers can
     * reach its private converters and status mapping.
     */
    private fun encodeStatusForDb(_this: SessionDao_Impl, status: EventStatus): String =
        _this.statusToString(status)

    private fun getDateConverters(_this: SessionDao_Impl): DateConverters = _this.dateConverters

    private fun getListConverters(_this: SessionDao_Impl): ListConverters = _this.listConverters

    /**
     * One placeholder is bound and one step runs the DELETE; the finally block closes the
     * statement even if binding or stepping throws.
     */
    private fun deleteByEventIdInTransaction(
      _sql: String,
      eventId: Int,
      _connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, eventId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws if
     * any name is missing from the result, for example after a column is renamed.
     */
    private fun queryByEventIdInTransaction(
      _sql: String,
      eventId: Int,
      _this: SessionDao_Impl,
      _connection: SQLiteConnection,
    ): MutableList<Session> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTickets: Int = getColumnIndexOrThrow(_stmt, "tickets")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "sessionCreatedAt")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "start_timezone")
        val _columnIndexOfUtc: Int = getColumnIndexOrThrow(_stmt, "start_utc")
        val _columnIndexOfTimezone_1: Int = getColumnIndexOrThrow(_stmt, "endtimezone")
        val _columnIndexOfUtc_1: Int = getColumnIndexOrThrow(_stmt, "endutc")
        val _result: MutableList<Session> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Int
          // The id is read as a Long and narrowed with toInt, which keeps only the low 32 bits of
          // a larger value.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpStatus: EventStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = _this.statusFromString(_tmp)
          val _tmpTickets: List<Ticket>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTickets)
          _tmpTickets = _this.listConverters.toTickets(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpEventId: Int
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId).toInt()
          val _tmpStart: DateTime
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpUtc: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUtc)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUtc)
          }
          _tmpUtc = _this.dateConverters.timestampToDate(_tmp_2)
          _tmpStart = DateTime(_tmpTimezone, _tmpUtc)
          val _tmpEnd: DateTime
          val _tmpTimezone_1: String
          _tmpTimezone_1 = _stmt.getText(_columnIndexOfTimezone_1)
          val _tmpUtc_1: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfUtc_1)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfUtc_1)
          }
          _tmpUtc_1 = _this.dateConverters.timestampToDate(_tmp_3)
          _tmpEnd = DateTime(_tmpTimezone_1, _tmpUtc_1)
          // The Session constructor order differs from the column order: id, status, start, end,
          // tickets, createdAt, eventId.
          _result.add(Session(_tmpId, _tmpStatus, _tmpStart, _tmpEnd, _tmpTickets, _tmpCreatedAt,
              _tmpEventId))
        }
        return _result
      } finally {
        // The statement is closed after the list is returned or after any exception inside the
        // loop.
        _stmt.close()
      }
    }

    private fun insertSessionInTransaction(_this: SessionDao_Impl, session: Session,
        _connection: SQLiteConnection): Unit {
      // Uses the connection that performBlocking opened with the in-transaction flag.
      _this.sessionInsertAdapter.insert(_connection, session)
    }

    private fun insertSessionListInTransaction(
      _this: SessionDao_Impl,
      sessions: List<Session>,
      _connection: SQLiteConnection,
    ): Unit {
      // The list overload of the same adapter writes every element on this one connection.
      _this.sessionInsertAdapter.insert(_connection, sessions)
    }
  }
}
