/*
 * Drives a checkout screen. It holds the order being paid for, sends the checkout request, and
 * then polls payment status until the order is fulfilled or five minutes pass. Callers set the
 * order with setupOrder before submitCheckout or getPaymentStatus, since both read orderId with a
 * non-null assertion. getPaymentStatus starts a one-second timer once and fetches the status. Each
 * answer either emits a final true or false on confirmationNavigationState or schedules another
 * fetch after a doubling delay.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import app.request.Response
import com.caldaro.android.azuki.checkout.data.BuyerInfo
import com.caldaro.android.azuki.checkout.data.BuyerPreferences
import com.caldaro.android.azuki.checkout.data.CheckoutStatus
import com.caldaro.android.azuki.checkout.data.CombiniPaymentMethod
import com.caldaro.android.azuki.checkout.data.Currency
import com.caldaro.android.azuki.checkout.data.PaymentCode
import com.caldaro.android.azuki.checkout.data.PaymentMethod
import com.caldaro.android.azuki.checkout.data.StatusResponse
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutRequest
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutResponse
import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.checkout.model.CheckoutRepository
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.pow

class CheckoutViewModel(private val repository: CheckoutRepository) : BaseViewModel() {
    companion object {
        // timeout limit is 5 mins
        private const val POLLING_LIMIT = 1000L * 60 * 5

        private val stripeCodes = listOf(
            PaymentCode.STRIPE_JPY, PaymentCode.STRIPE_SGD, PaymentCode.STRIPE_MYR
        )
        private val paypalCodes = listOf(
            PaymentCode.PAYPAL, PaymentCode.PAYPAL_SGD
        )
        /**
         * Both getters hand back the same list instance on every read.
         */
        val STRIPE_PAYMENT_CODES
            get() = stripeCodes

        val PAYPAL_CODES
            get() = paypalCodes
    }

    /**
     * Set by startPollingTimer and never cleared, so cancelling it does not let a later call start
     * a new timer.
     */
    private var pollingJob: Job? = null
    private var retryJob: Job? = null
    /**
     * Counts scheduled retries and is never reset, so delays keep doubling for the whole life of
     * the view model.
     */
    private var retryCount = 0
    /**
     * Advanced in whole seconds by the timer, while handleStatusResponse may jump it straight to
     * POLLING_LIMIT.
     */
    private var elapsedMillis = 0L
    /**
     * Records whether total currently includes the combini fee, so updateCombiniFee never adds or
     * removes it twice.
     */
    private var feeAdded: Boolean = false
    private val submitFlowLazy = lazy { createStatusFlow() }
    private val confirmationFlow = MutableSharedFlow<Boolean>()
    private val inAppReviewFlow = MutableSharedFlow<Boolean>()
    private val showPaymentDialogState = MutableStateFlow(false)

    /**
     * Reads the lazy value during construction, so this and getSubmitLazyFlow return the same
     * flow. The flow has no replay, so responses emitted while nothing collects are dropped.
     */
    val submitCheckoutResponse: SharedFlow<Response<SubmitCheckoutResponse>> = getSubmitLazyFlow()
    val confirmationNavigationState: SharedFlow<Boolean> = confirmationFlow
    val inAppReviewEnabled: SharedFlow<Boolean> = inAppReviewFlow
    val showPaymentDialog = showPaymentDialogState.asStateFlow()

    lateinit var event: Event
    lateinit var currency: Currency
    var session: Session? = null
    var transactionLaw: String? = null
    var eventPassword: String? = null
    var attendanceId: Int? = null
        set(value) {
            // an id of 0 means no attendance
            field = if (value == 0) null else value
        }
    var signature: String? = null
    var orderId: String? = null
    var paymentMethods: List<PaymentMethod>? = null
    var selectedTickets: List<Ticket>? = null
        set(value) {
            // get selected tickets only
            field = value?.filter { it.quantity > 0 }
        }
    var totalQuantity = 0
    var total: Double = 0.0
    var buyerInfo: BuyerInfo? = null
    var allowTicketTransfer: Boolean = false

    /**
     * Uses the session id when a session is set, else the event id. Reading it with no session
     * before event is assigned throws, because event is lateinit.
     */
    val entityId: Int
        get() = if (session == null) {
            event.id.toInt()
        } else {
            session!!.id
        }

    /**
     * Null when paymentMethods is null or holds no method with the combini code.
     */
    val combiniPaymentMethod: CombiniPaymentMethod?
        get() = paymentMethods?.firstOrNull {
            it.code == PaymentCode.COMBINI
        } as CombiniPaymentMethod?

    private fun createStatusFlow() = MutableSharedFlow<Response<SubmitCheckoutResponse>>()
    private fun getSubmitLazyFlow() = submitFlowLazy.value

    /**
     * The checks are ordered: a fulfilled status wins even after the timeout, and only answers
     * that are not fulfilled look at the elapsed time.
     */
    private fun handleStatusResponse(resource: Response<StatusResponse>) {
        val status = resource.data?.status
        if (status == CheckoutStatus.FULFILLED) {
            emitPaymentResult(true)
        } else if (elapsedMillis >= POLLING_LIMIT) {
            // this is when polling times out.
            // regardless of what the payment status is, we need to stop the polling
            emitPaymentResult(false)
        } else if (status == CheckoutStatus.ERROR_ORDER_FULFILLMENT) {
            // Forcing the elapsed time to the limit ends the timer loop at its next tick, which
            // triggers one last fetch. That answer then emits false unless the order has become
            // fulfilled.
            elapsedMillis = POLLING_LIMIT
            scheduleStatusRetry()
        } else {
            // schedule a retry without setting timeout yet
            scheduleStatusRetry()
        }
    }

    private fun scheduleStatusRetry() {
        // Cancelling first keeps at most one pending retry.
        retryJob?.cancel()
        retryJob = viewModelScope.launch {
            // delay retry by 2^retryCount seconds
            retryCount++
            val delayMillis = (2.0.pow(retryCount) * 1000).toLong()
            delay(delayMillis)
            getPaymentStatus()
        }
    }

    private fun emitPaymentResult(result: Boolean) {
        // Stopping both jobs means neither the timer nor a pending retry starts another fetch.
        pollingJob?.cancel()
        retryJob?.cancel()
        viewModelScope.launch {
            confirmationFlow.emit(result)
        }
    }

    /**
     * Updates the polling timer by monitoring its value on a 1 second interval
     */
    private fun startPollingTimer() {
        // check if polling has already started
        pollingJob ?: run {
            // The loop takes about 300 one-second ticks to reach the limit. When it ends, the
            // pending retry is dropped and one fetch runs at once. That fetch's answer emits a
            // result, since the elapsed time is then at the limit.
            pollingJob = viewModelScope.launch {
                while (elapsedMillis < POLLING_LIMIT) {
                    delay(1000)
                    elapsedMillis += 1000
                }
                // successful or not, we need to cancel the retry job
                // and execute an immediate final polling of payment status
                retryJob?.cancel()
                getPaymentStatus()
            }
        }
    }

    fun submitCheckout(
        paymentMethodId: String?,
        paymentMethodType: String?,
        buyerInfo: BuyerInfo? = null,
        isSavedCard: Boolean = false
    ) {
        // The buyerInfo parameter, not the property of the same name, goes into the request.
        val buyerPreferences = BuyerPreferences(saveCard = isSavedCard)
        val body = SubmitCheckoutRequest(
            paymentMethodId = paymentMethodId,
            paymentMethodType = paymentMethodType,
            buyerInfo = buyerInfo,
            preferences = buyerPreferences,
        )
        viewModelScope.launch {
            // orderId must already be set, for example by setupOrder, or the assertion throws
            // inside the coroutine.
            repository.submitCheckout(orderId!!, body).observe {
                getSubmitLazyFlow().emit(it)
            }
        }
    }

    fun removeCombiniFee() {
        updateCombiniFee(false)
    }

    fun addCombiniFee() {
        updateCombiniFee(true)
    }

    private fun updateCombiniFee(state: Boolean) {
        // Nothing changes when there is no combini method, when the state already matches, or when
        // the fee text is not a number. In each of these cases feeAdded keeps its value.
        val combini = combiniPaymentMethod ?: return
        // calculate prices based on previous state
        if (state == feeAdded) return
        val fee =
            combini.combiniSettings.addOnPaymentFee.toDoubleOrNull() ?: return
        // Example: a total of 1000.0 and a fee of "150" give 1150.0 on add. A second add does
        // nothing, and remove returns the total to 1000.0.
        total += if (!state) {
            -fee
        } else {
            fee
        }
        feeAdded = state
    }

    /**
     * Call the API to get whether in app review feature is enabled
     */
    fun getInAppReviewStatus() {
        viewModelScope.launch {
            repository.getInAppReviewStatus().observe {
                // Responses whose data is null emit nothing.
                it.data?.let { data ->
                    inAppReviewFlow.emit(data.optional.reviewApp)
                }
            }
        }
    }

    fun getPaymentStatus() {
        // The timer starts before the first fetch. Later calls, including retries, find pollingJob
        // set and start no second timer.
        startPollingTimer()
        viewModelScope.launch {
            repository.getPaymentStatus(orderId!!).observe {
                // Only an answer moves the polling on; a Loading schedules no retry of its own.
                if (it !is Response.Loading) handleStatusResponse(it)
            }
        }
    }

    fun setShowPaymentDialog(shouldShow: Boolean) {
        // A StateFlow keeps only the latest value and ignores setting an equal one.
        showPaymentDialogState.value = shouldShow
    }

    fun isReadyToSubmit(): Boolean {
        // Both values are needed, and an attendanceId set to 0 is stored as null, so it counts as
        // missing.
        return attendanceId != null && signature != null
    }

    /**
     * Overwrites total directly, so any combini fee added before this call is not part of the new
     * total.
     */
    fun setupOrder(orderId: String, paymentMethods: List<PaymentMethod>?, total: Double) {
        this.orderId = orderId
        this.paymentMethods = paymentMethods
        this.total = total
    }
}
