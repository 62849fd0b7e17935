/*
 * Exposes the user's payment cards as a paged flow and deletes cards by id. A deletion starts a
 * coroutine that collects the repository's removeCard flow through DeletePaymentCardCollector. For
 * each response, the collector maps any exception through the base view model, calls
 * removeCardSuspend on success, and then republishes the response on deleteCardResult.
 */
package com.caldaro.android.azuki.profile.payments.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.framework.viewmodel.ErrorHandler
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.request.Response

class ManagePaymentsViewModel(
    private val paymentCardRepository: PaymentCardRepository,
) : BaseViewModel() {
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the result, and
     * a result emitted while nothing is subscribed is dropped.
     */
    private val mutableDeleteCardResult = MutableSharedFlow<Response<Any>>()
    val deleteCardResult: SharedFlow<Response<Any>> = mutableDeleteCardResult

    /**
     * Exposes the associated payment cards as PagingData
     */
    val paymentCardsPaged: Flow<PagingData<PaymentCard>> =
            paymentCardRepository
                .observePaymentCardsPaged()
                .cachedIn(viewModelScope)

    /**
     * Each call launches its own coroutine, so overlapping deletes run concurrently and are not
     * serialized.
     */
    fun deletePaymentCard(paymentMethodId: String) {
        viewModelScope.launch {
            val deleteCardFlow = paymentCardRepository.removeCard(paymentMethodId)
            // Every response the flow emits passes through the collector, not only the last one.
            deleteCardFlow.collect(DeletePaymentCardCollector(
                model = this@ManagePaymentsViewModel,
                handler = DefaultErrorHandler(),
                viewModel = this@ManagePaymentsViewModel,
                paymentMethodId = paymentMethodId,
                )
            )
        }
    }

    /**
     * Here model and viewModel are given the same instance.
     */
    class DeletePaymentCardCollector(
        private val model: BaseViewModel,
        private val handler: ErrorHandler<*, *>,
        private val viewModel: ManagePaymentsViewModel,
        private val paymentMethodId: String,
    ) : FlowCollector<Response<Any>> {
        override suspend fun emit(value: Response<Any>) {
            collectResult(value)
        }

        private suspend fun collectResult(result: Response<Any>) {
            // setException changes the response in place, so subscribers receive the mapped
            // exception rather than the raw one.
            result.exception?.exception?.let {
                result.setException(
                    model.mapException(handler, it)
                )
            }

            // removeCardSuspend finishes before the success is published, and if it throws, the
            // result is never emitted.
            if (result is Response.Success) {
                viewModel.paymentCardRepository.removeCardSuspend(paymentMethodId)
            }

            viewModel.mutableDeleteCardResult.emit(result)
        }
    }
}
