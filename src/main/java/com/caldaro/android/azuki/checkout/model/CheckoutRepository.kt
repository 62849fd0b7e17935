/*
 * Groups the checkout operations: starting an order by purchase or by claim, attaching buyer
 * details, submitting it, reading its payment status, and survey, review, analytics and ticket
 * lookups. Calls scoped to an order take the orderId string, and ticket queries take an eventId.
 */
package com.caldaro.android.azuki.checkout.model

import kotlinx.coroutines.flow.Flow
import app.request.Response

import com.caldaro.android.azuki.checkout.data.AccountRequirementsResponse
import com.caldaro.android.azuki.checkout.data.BuyerInfoRequest
import com.caldaro.android.azuki.checkout.data.CheckoutMetadata
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutRequest
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutResponse
import com.caldaro.android.azuki.checkout.data.InitiateClaimTicketRequest
import com.caldaro.android.azuki.checkout.data.StatusResponse
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutRequest
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutResponse
import com.caldaro.android.azuki.checkout.data.SurveyForm
import com.caldaro.android.azuki.checkout.data.SurveyRequestBody
import com.caldaro.android.azuki.checkout.data.TicketInventory
import com.caldaro.android.azuki.events.data.DiscountedTickets

/**
 * Checkout network operations. Each call returns a Flow of Response rather than a value, so
 * nothing is fetched until the caller uses the flow.
 */
interface CheckoutRepository {
    fun initiateCheckout(body: InitiateCheckoutRequest): Flow<Response<InitiateCheckoutResponse>>
    /**
     * The response body type is Any, so no typed content is exposed; submitSurveyForm works the
     * same way.
     */
    fun updateBuyerInfo(orderId: String, buyerInfoRequest: BuyerInfoRequest): Flow<Response<Any>>
    fun getDiscountedTickets(eventId: String, promoCode: String, accessCode: String?): Flow<Response<DiscountedTickets>>
    /**
     * Claiming returns the same InitiateCheckoutResponse type as initiateCheckout, so code that
     * handles the result of either can share the same later steps.
     */
    fun initiateClaimTicket(body: InitiateClaimTicketRequest): Flow<Response<InitiateCheckoutResponse>>
    fun submitCheckout(orderId: String, body: SubmitCheckoutRequest): Flow<Response<SubmitCheckoutResponse>>
    fun getPaymentStatus(orderId: String): Flow<Response<StatusResponse>>
    fun submitSurveyForm(orderId: String, body: SurveyRequestBody): Flow<Response<Any>>
    fun getInAppReviewStatus(): Flow<Response<AccountRequirementsResponse>>
    fun getSurveyForm(formId: Int): Flow<Response<SurveyForm>>
    fun getAnalyticsMetadata(orderId: String): Flow<Response<CheckoutMetadata>>
    /**
     * accessCode, attendanceId and signature are nullable, and the implementation passes a null
     * through unchanged.
     */
    fun getTicketInventory(eventId: String, accessCode: String?, attendanceId: Int?, signature: String?): Flow<Response<TicketInventory>>
}
