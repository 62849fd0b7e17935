/*
 * Implements the payment card queries against a RoomDatabase, converting between PaymentCard
 * objects and payment_card rows by hand. Writes go through one insert adapter that binds each
 * field to a numbered placeholder. Reads resolve column indexes by name before walking the rows.
 * The brand and status enums are stored as their constant names and mapped both ways by private
 * when-based functions. The blocking methods run on the caller's thread, while the suspend methods
 * and the paged source run through performSuspending.
 */
package com.caldaro.android.azuki.profile.payments.model

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.caldaro.android.azuki.profile.payments.data.CardStatus
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.profile.payments.data.PaymentCardBrand
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PaymentCardDao_Impl(
  __db: RoomDatabase,
) : PaymentCardDao() {
  /**
   * The database every method opens connections from; the paged source also uses it to watch
   * payment_card for changes.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfPaymentCard: EntityInsertAdapter<PaymentCard>
  init {
    this.__db = __db
    // Built once and reused by insert and insertAll, so the SQL text and the bind order are
    // defined in one place.
    this.__insertAdapterOfPaymentCard = object : EntityInsertAdapter<PaymentCard>() {
      // OR REPLACE makes a row whose key collides with an existing one overwrite it; nullif turns
      // an id of 0 into NULL, so a card with id 0 is not written with 0 as its id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `payment_card` (`id`,`brand`,`expires`,`last4`,`type`,`stripePaymentMethodId`,`status`,`paymentCardCreatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Placeholder positions must follow the column list in the SQL above: id 1, brand 2, expires
      // 3, last4 4, type 5, stripePaymentMethodId 6, status 7, paymentCardCreatedAt 8. Moving a
      // column without moving its bind shifts every value after it.
      protected override fun bind(statement: SQLiteStatement, entity: PaymentCard) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpBrand: PaymentCardBrand? = entity.brand
        // A missing brand is stored as SQL NULL, which the readers turn back into null rather than
        // into an enum.
        if (_tmpBrand == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, __PaymentCardBrand_enumToString(_tmpBrand))
        }
        statement.bindText(3, entity.expires)
        statement.bindText(4, entity.last4)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.stripePaymentMethodId)
        val _tmpStatus: CardStatus? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, __CardStatus_enumToString(_tmpStatus))
        }
        // The entity's createdAt property goes into the paymentCardCreatedAt column, the same name
        // the readers look up.
        statement.bindLong(8, entity.createdAt)
      }
    }
  }

  override fun insert(data: PaymentCard) {
    // Uses a writable connection inside a transaction and blocks the calling thread until the
    // insert finishes.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPaymentCard.insert(_connection, data)
    }
  }

  override fun insertAll(list: List<PaymentCard>) {
    // The whole list goes in under one transaction, so a failure partway rolls the batch back; an
    // empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPaymentCard.insert(_connection, list)
    }
  }

  /**
   * Suspends instead of blocking and deletes every row whose stripePaymentMethodId equals the
   * argument, which may match none.
   */
  public override suspend fun deleteByPaymentMethodId(paymentMethodId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM payment_card WHERE stripePaymentMethodId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // The statement is closed in finally, so it is released even when step throws.
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, paymentMethodId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the table in one statement; the remote mediator calls it on refresh before inserting
   * the first page.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE from payment_card"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses a read-only connection without a transaction and returns an empty list when the table has
   * no rows.
   */
  public override fun getPaymentCards(): List<PaymentCard> {
    val _sql: String = "SELECT * FROM payment_card"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before the loop, so the column order of SELECT *
        // does not matter; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfExpires: Int = getColumnIndexOrThrow(_stmt, "expires")
        val _columnIndexOfLast4: Int = getColumnIndexOrThrow(_stmt, "last4")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStripePaymentMethodId: Int = getColumnIndexOrThrow(_stmt, "stripePaymentMethodId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "paymentCardCreatedAt")
        val _result: MutableList<PaymentCard> = mutableListOf()
        while (_stmt.step()) {
          val _item: PaymentCard
          val _tmpId: Int
          // The stored value is read as a Long and narrowed to Int to match PaymentCard's id type.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBrand: PaymentCardBrand?
          if (_stmt.isNull(_columnIndexOfBrand)) {
            _tmpBrand = null
          } else {
            _tmpBrand = __PaymentCardBrand_stringToEnum(_stmt.getText(_columnIndexOfBrand))
          }
          val _tmpExpires: String
          _tmpExpires = _stmt.getText(_columnIndexOfExpires)
          val _tmpLast4: String
          _tmpLast4 = _stmt.getText(_columnIndexOfLast4)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStripePaymentMethodId: String
          _tmpStripePaymentMethodId = _stmt.getText(_columnIndexOfStripePaymentMethodId)
          val _tmpStatus: CardStatus?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = __CardStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are positional, so their order must match PaymentCard's constructor.
          _item = PaymentCard(_tmpId,_tmpBrand,_tmpExpires,_tmpLast4,_tmpType,_tmpStripePaymentMethodId,_tmpStatus,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each page load runs the base query with LIMIT and OFFSET added by LimitOffsetPagingSource,
   * which also invalidates the source when payment_card changes so that Paging reloads.
   */
  public override fun getPaymentCardsPaged(): PagingSource<Int, PaymentCard> {
    val _sql: String = "SELECT * FROM payment_card"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    return object : LimitOffsetPagingSource<PaymentCard>(_rawQuery, __db, "payment_card") {
      // Called for each page with a query that already carries the limit and offset; itemCount is
      // not used here.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<PaymentCard> = performSuspending(__db, true, false) { _connection ->
        val _stmtSql: String = limitOffsetQuery.sql
        val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
        // Binds the limit and offset arguments; this has to happen before the first step.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
          val _columnIndexOfExpires: Int = getColumnIndexOrThrow(_stmt, "expires")
          val _columnIndexOfLast4: Int = getColumnIndexOrThrow(_stmt, "last4")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfStripePaymentMethodId: Int = getColumnIndexOrThrow(_stmt, "stripePaymentMethodId")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "paymentCardCreatedAt")
          val _result: MutableList<PaymentCard> = mutableListOf()
          // Uses the same row mapping as getPaymentCards, so any change to the columns has to be
          // made in both loops.
          while (_stmt.step()) {
            val _item: PaymentCard
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpBrand: PaymentCardBrand?
            if (_stmt.isNull(_columnIndexOfBrand)) {
              _tmpBrand = null
            } else {
              _tmpBrand = __PaymentCardBrand_stringToEnum(_stmt.getText(_columnIndexOfBrand))
            }
            val _tmpExpires: String
            _tmpExpires = _stmt.getText(_columnIndexOfExpires)
            val _tmpLast4: String
            _tmpLast4 = _stmt.getText(_columnIndexOfLast4)
            val _tmpType: String
            _tmpType = _stmt.getText(_columnIndexOfType)
            val _tmpStripePaymentMethodId: String
            _tmpStripePaymentMethodId = _stmt.getText(_columnIndexOfStripePaymentMethodId)
            val _tmpStatus: CardStatus?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus = __CardStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _item =
                PaymentCard(_tmpId,_tmpBrand,_tmpExpires,_tmpLast4,_tmpType,_tmpStripePaymentMethodId,_tmpStatus,_tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Stores each constant under its own name; the when is exhaustive, so adding a CardStatus
   * constant stops this from compiling until it gets a branch.
   */
  private fun __CardStatus_enumToString(_value: CardStatus): String {
    when (_value) {
      CardStatus.ACTIVE -> return "ACTIVE"
      CardStatus.INACTIVE -> return "INACTIVE"
    }
  }

  /**
   * Requires a case-sensitive exact match: ACTIVE decodes, but active throws
   * IllegalArgumentException.
   */
  private fun __CardStatus_stringToEnum(_value: String): CardStatus {
    when (_value) {
      "ACTIVE" -> return CardStatus.ACTIVE
      "INACTIVE" -> return CardStatus.INACTIVE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }
  }

  /**
   * Brands are stored by constant name, so renaming a constant changes what new rows hold and
   * leaves old rows unreadable by the reverse mapping.
   */
  private fun __PaymentCardBrand_enumToString(_value: PaymentCardBrand): String {
    when (_value) {
      PaymentCardBrand.AMEX -> return "AMEX"
      PaymentCardBrand.JCB -> return "JCB"
      PaymentCardBrand.MASTERCARD -> return "MASTERCARD"
      PaymentCardBrand.VISA -> return "VISA"
      PaymentCardBrand.DINERS -> return "DINERS"
      PaymentCardBrand.DISCOVER -> return "DISCOVER"
    }
  }

  /**
   * Reverses the mapping above; any text not among the six names throws.
   */
  private fun __PaymentCardBrand_stringToEnum(_value: String): PaymentCardBrand {
    when (_value) {
      "MASTERCARD" -> return PaymentCardBrand.MASTERCARD
      "JCB" -> return PaymentCardBrand.JCB
      "AMEX" -> return PaymentCardBrand.AMEX
      "VISA" -> return PaymentCardBrand.VISA
      "DISCOVER" -> return PaymentCardBrand.DISCOVER
      "DINERS" -> return PaymentCardBrand.DINERS
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }
  }

  public companion object {
    /**
     * Empty because the enum columns are converted by the private functions above rather than by
     * registered converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
