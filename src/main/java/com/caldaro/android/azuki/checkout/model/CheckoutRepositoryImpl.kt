/*
 * Implements CheckoutRepository by wrapping one ApiService2 call per method in requestFlow, with a
 * fixed string key for each request. The service call sits inside the requestFlow block rather
 * than running when the method is called. The class holds no state besides apiService2.
 */
package com.caldaro.android.azuki.checkout.model

import kotlinx.coroutines.flow.Flow
import app.request.requestFlow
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
import com.caldaro.android.azuki.network.ApiService2

class CheckoutRepositoryImpl(
    private val apiService2: ApiService2
) : CheckoutRepository {

    /**
     * The return type is inferred from requestFlow and must still match the interface signature,
     * or compilation fails.
     */
    override fun initiateCheckout(body: InitiateCheckoutRequest) = requestFlow("initiate_checkout_request_id") {
        apiService2.initiateCheckout(body)
    }

    override fun updateBuyerInfo(
        orderId: String,
        buyerInfoRequest: BuyerInfoRequest
    ) = requestFlow("update_buyer_info_request_id") {
        // orderId goes straight to the service, with no check here for empty or blank values.
        apiService2.updateBuyerInfo(orderId, buyerInfoRequest)
    }

    override fun getDiscountedTickets(
        eventId: String,
        promoCode: String,
        accessCode: String?
    ) = requestFlow("discounted_tickets_request") {
        apiService2.getDiscountedTickets(eventId, promoCode, accessCode)
    }

    /**
     * Uses its own key, separate from initiateCheckout's, even though both return
     * InitiateCheckoutResponse.
     */
    override fun initiateClaimTicket(body: InitiateClaimTicketRequest) = requestFlow("initiate_claim_ticket_request_id") {
        apiService2.initiateClaimTicket(body)
    }

    override fun submitCheckout(
        orderId: String,
        body: SubmitCheckoutRequest
    ): Flow<Response<SubmitCheckoutResponse>> = requestFlow("submit_checkout_request_id") {
        apiService2.submitCheckout(orderId, body)
    }

    override fun getPaymentStatus(orderId: String) = requestFlow("payment_status_request_id") {
        apiService2.getPaymentStatus(orderId)
    }

    override fun submitSurveyForm(orderId: String, body: SurveyRequestBody) = requestFlow("submit_survey_form_request_id") {
        apiService2.submitSurveyForm(orderId, body)
    }

    /**
     * Served by getAccountRequirements, not by an endpoint named for reviews, so the result is
     * AccountRequirementsResponse.
     */
    override fun getInAppReviewStatus() = requestFlow("user_requirements_request_id") {
        apiService2.getAccountRequirements()
    }

    override fun getSurveyForm(formId: Int) = requestFlow("get_survey_form_request_id") {
        apiService2.getSurveyForm(formId)
    }

    /**
     * Maps to getCheckoutMetadata on the service, so the result is CheckoutMetadata despite the
     * analytics name.
     */
    override fun getAnalyticsMetadata(orderId: String): Flow<Response<CheckoutMetadata>> = requestFlow("analytics_metadata_request_id") {
        apiService2.getCheckoutMetadata(orderId)
    }

    override fun getTicketInventory(
        eventId: String,
        accessCode: String?,
        attendanceId: Int?,
        signature: String?
    ) = requestFlow("ticket_inventory_request_id") {
        // Named arguments stop accessCode and signature, both String?, from being swapped
        // silently, since the compiler would accept either order.
        apiService2.getTicketInventory(
            eventId = eventId,
            accessCode = accessCode,
            attendanceId = attendanceId,
            signature = signature
        )
    }

    companion object
}
