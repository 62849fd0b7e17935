/*
 * Fills the payment_card table from the network for a Paging pager that reads cards from the
 * database. Each load fetches one page for the given eventId, writes it in one transaction and
 * reports whether more pages remain. The nextPage field keeps the last loaded page between calls.
 */
package com.caldaro.android.azuki.profile.payments.model

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.network.ApiServiceMoshi
import com.caldaro.android.azuki.profile.payments.data.PaymentCard

@OptIn(ExperimentalPagingApi::class)
class PaymentCardRemoteMediator(
    private val apiServiceMoshi: ApiServiceMoshi,
    private val caldaroDatabase: CaldaroDatabase,
    private val eventId: String?,
) : RemoteMediator<Int, PaymentCard>() {
    private val paymentCardDao = caldaroDatabase.getPaymentCardDao()
    private var nextPage = 1
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PaymentCard>
    ): MediatorResult {
        // REFRESH fetches page 1 and each APPEND fetches nextPage + 1 (2, 3, ...); nextPage moves
        // only after a successful write, so a failed append retries the same page.
        val page = when (loadType) {
            LoadType.REFRESH -> {
                nextPage = 1
                nextPage
            }
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextPage.plus(1)
        }
        return try {
            val response = apiServiceMoshi.getUsersPaymentCards(page, eventId = eventId)
            val paymentCards: List<PaymentCard>? = response.data
            // A null data list counts as empty, which ends pagination.
            val cards = paymentCards.orEmpty()
            caldaroDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    paymentCardDao.deleteAll()
                }
                paymentCardDao.insertAll(cards)
            }
            nextPage = page
            // A page with fewer than 10 cards is the last one
            MediatorResult.Success(endOfPaginationReached = cards.size < 10)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    companion object
}
