/*
 * Holds checkout payment-card state for the UI: a full card list published as a state flow, paged
 * card streams per event, and the card the user picked. getPaymentCards collects the repository's
 * response flow and sends each item through handleResponse, which maps any carried exception
 * before publishing. Paged flows are cached by event id, so repeated calls for one event share a
 * single cached stream.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.request.Response
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.framework.viewmodel.ErrorHandler
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CheckoutPaymentCardViewModel(
    private val paymentCardRepository: PaymentCardRepository,
) : BaseViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state before getPaymentCards is called or its
     * first emission arrives.
     */
    private val paymentCardsState: MutableStateFlow<Response<List<PaymentCard>>> by lazy {
        MutableStateFlow<Response<List<PaymentCard>>>(Response.Loading("", null))
    }

    private val selectedCardFlow = MutableStateFlow<PaymentCard?>(null)

    val paymentCardsResponse: StateFlow<Response<List<PaymentCard>>> = paymentCardsState
    val selectedCard: StateFlow<PaymentCard?> = selectedCardFlow

    fun getPaymentCards(eventId: String) {
        viewModelScope.launch {
            val paymentCards = paymentCardRepository.observePaymentCards(eventId)
            val errorHandler = DefaultErrorHandler()
            // Collection continues while the repository flow emits and viewModelScope is alive, so
            // each later response replaces the published value.
            paymentCards.collect { handleResponse(errorHandler, it) }
        }
    }

    // Replaces a pending exception with its handled error before publishing the response.
    private fun handleResponse(errorHandler: ErrorHandler<*, *>, response: Response<List<PaymentCard>>) {
        if (response.exception != null) {
            val errorBody = response.exception?.exception
            if (errorBody != null) {
                val errorResponse = mapException(errorHandler, errorBody)
                // The mapped error is set on the same response object that is published below.
                response.setException(errorResponse)
            }
        }

        paymentCardsState.value = response
    }

    private val pagedCards = mutableMapOf<String, Flow<PagingData<PaymentCard>>>()

    fun getPaymentCardsForEvent(eventId: String): Flow<PagingData<PaymentCard>> =
        pagedCards.getOrPut(eventId) {
            paymentCardRepository.observePaymentCardsPaged(eventId)
                .cachedIn(viewModelScope)
        }

    fun setSelectedCard(card: PaymentCard) {
        selectedCardFlow.value = card
    }
}
