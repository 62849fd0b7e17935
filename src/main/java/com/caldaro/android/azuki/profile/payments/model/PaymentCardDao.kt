/*
 * Room queries on the payment_card table: two reads of every row, as a list or as a paged source,
 * and two suspend deletes.
 */
package com.caldaro.android.azuki.profile.payments.model

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import dao.BaseDao

@Dao
abstract class PaymentCardDao : BaseDao<PaymentCard>() {
    @Query("SELECT * FROM payment_card")
    abstract fun getPaymentCards(): List<PaymentCard>

    @Query("SELECT * FROM payment_card")
    abstract fun getPaymentCardsPaged(): PagingSource<Int, PaymentCard>

    @Query("DELETE from payment_card")
    abstract suspend fun deleteAll()

    /**
     * Matches the id exactly; if no row has it, the table is left unchanged.
     */
    @Query("DELETE FROM payment_card WHERE stripePaymentMethodId = :paymentMethodId")
    abstract suspend fun deleteByPaymentMethodId(paymentMethodId: String)
}
