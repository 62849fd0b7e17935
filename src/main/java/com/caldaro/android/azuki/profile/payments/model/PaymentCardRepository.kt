/*
 * Contract for reading a user's payment cards, as one list or as paged data, and for removing a
 * card by payment method id, either as a Flow or as a suspend call.
 */
package com.caldaro.android.azuki.profile.payments.model

import androidx.paging.PagingData
import app.request.Response
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import kotlinx.coroutines.flow.Flow

interface PaymentCardRepository {

    fun observePaymentCards(eventId: String): Flow<Response<List<PaymentCard>>>

    fun observePaymentCardsPaged(
        eventId: String? = null,
    ): Flow<PagingData<PaymentCard>>

    fun removeCard(
        paymentMethodId: String,
    ): Flow<Response<Any>>

    suspend fun removeCardSuspend(
        paymentMethodId: String,
    )
}
