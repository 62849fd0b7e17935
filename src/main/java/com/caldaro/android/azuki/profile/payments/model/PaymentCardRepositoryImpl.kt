/*
 * Supplies saved payment cards to the payments screens in three ways: a cached flow that reads the
 * local table and refreshes it from the API, a remote delete request, and a paged flow. The paged
 * flow reads pages from the local table while a remote mediator fills it. The DAO taken from the
 * database is shared by every method, so remote results written here are what the local and paged
 * readers later see.
 */
package com.caldaro.android.azuki.profile.payments.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.request.cachedFetch
import app.request.requestFlow
import app.request.Response
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.network.ApiServiceMoshi
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import kotlinx.coroutines.flow.Flow

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PaymentCardRepositoryImpl(
    private val apiServiceMoshi: ApiServiceMoshi,
    private val caldaroDatabase: CaldaroDatabase,
) : PaymentCardRepository {

    /**
     * Taken once at construction; every method below reads or writes through this same DAO.
     */
    private val paymentCardDao = caldaroDatabase.getPaymentCardDao()

    override fun observePaymentCards(
        eventId: String,
    ): Flow<Response<List<PaymentCard>>> {
        return cachedFetch(
            requestId = "",
            requestFromDB = { paymentCardDao.getPaymentCards() },
            requestFromRemote = { apiServiceMoshi.getUsersPaymentCards(eventId = eventId) },
            saveRemoteToDb = { response ->
                paymentCardDao.deleteAll()
                response.data?.let { paymentCardDao.insertAll(it) }
            }
        )
    }

    override fun removeCard(
        paymentMethodId: String,
    ): Flow<Response<Any>> {
        return requestFlow(requestId = "") {
            apiServiceMoshi.deletePaymentCard(paymentMethodId)
        }
    }

    /**
     * Deletes only the local row and makes no API call.
     */
    override suspend fun removeCardSuspend(paymentMethodId: String) {
        paymentCardDao.deleteByPaymentMethodId(paymentMethodId)
    }

    /**
     * The nullable eventId goes to the mediator unchanged; pages hold 10 cards, and the next load
     * starts when the list is 2 items from a loaded edge.
     */
    override fun observePaymentCardsPaged(eventId: String?): Flow<PagingData<PaymentCard>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                initialLoadSize = 10,
            ),
            remoteMediator = PaymentCardRemoteMediator(
                apiServiceMoshi,
                caldaroDatabase,
                eventId = eventId,
            ),
            pagingSourceFactory = {
                paymentCardDao.getPaymentCardsPaged()
            }
        ).flow
    }
}
