/*
 * Loads a checkout's ticket inventory, lets the user set ticket quantities, applies promo-code
 * discounts and sends either a checkout or a ticket-claim request through the repository. A
 * successful inventory load fills the mutable tickets list. updateTicketQuantity changes
 * quantities on that list in place, and recalculateTotals then pushes the total price, total
 * quantity and any-ticket-added flag into state flows. Most methods dereference tickets with !!,
 * so they rely on fetchTickets having first delivered a Success. Checkout and claim results share
 * one shared flow.
 */
package com.caldaro.android.azuki.checkout.viewmodel

import app.request.Response

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import androidx.lifecycle.viewModelScope

import com.caldaro.android.azuki.checkout.data.CheckoutClaimTicket
import com.caldaro.android.azuki.checkout.data.CheckoutOrder
import com.caldaro.android.azuki.checkout.data.CheckoutTicket
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutRequest
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutResponse
import com.caldaro.android.azuki.checkout.data.InitiateClaimTicketRequest
import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.checkout.data.TicketInventory
import com.caldaro.android.azuki.checkout.model.CheckoutRepository
import com.caldaro.android.azuki.events.data.DiscountedTickets
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel

class CheckoutTicketsViewModel(
    private val checkoutRepository: CheckoutRepository
) : BaseViewModel() {


    /**
     * Starts as Loading with an empty id and null data until the repository emits.
     */
    private val ticketsInventoryState: MutableStateFlow<Response<TicketInventory>> = MutableStateFlow(
        Response.Loading("", null)
    )
    val ticketsInventory: StateFlow<Response<TicketInventory>> = ticketsInventoryState

    var tickets: List<Ticket>? = null
    /**
     * Holds the list first loaded from inventory. It stays in place after a discount swaps tickets
     * for copies, so it serves as the fallback source of tickets.
     */
    private var inventoryTickets: List<Ticket>? = null
    /**
     * Set only when a discount response carries data, and sent with the checkout request.
     */
    private var promoCode: String? = null

    private val discountedTicketsState: MutableStateFlow<Response<DiscountedTickets>> = MutableStateFlow(
        Response.Loading("", null)
    )
    val discountedTickets: StateFlow<Response<DiscountedTickets>> = discountedTicketsState


    private val totalState: MutableStateFlow<Double> = MutableStateFlow(0.0)
    val total: StateFlow<Double> = totalState

    private val hasAddedTicketsState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasAddedTickets: StateFlow<Boolean> = hasAddedTicketsState

    /**
     * A shared flow with no replay, so a collector that subscribes after a result is emitted never
     * sees that result.
     */
    private val initiateCheckoutRequestFlow: MutableSharedFlow<Response<InitiateCheckoutResponse>> = MutableSharedFlow()
    val initiateCheckoutRequest: SharedFlow<Response<InitiateCheckoutResponse>> = initiateCheckoutRequestFlow

    private val totalQuantityState: MutableStateFlow<Int> = MutableStateFlow(0)
    val totalQuantity: StateFlow<Int> = totalQuantityState

    private fun recalculateTotals() {
        // On a null or empty list nothing is emitted, so the three totals keep their previous
        // values.
        if (tickets.isNullOrEmpty()) return

        var newTotal = 0.0
        var newTotalQuantity = 0

        // Example: one ticket at price 20 with quantity 2, and another at price 30,
        // discountedPrice 15, quantity 1, give a total of 55 and a quantity of 3.
        tickets!!.forEach { ticket ->
            newTotal += ((ticket.discountedPrice ?: ticket.price) * ticket.quantity)
            newTotalQuantity += ticket.quantity
        }

        // The values are computed before launch. Only the emissions run in the coroutine.
        viewModelScope.launch {
            hasAddedTicketsState.emit(tickets!!.any { it.quantity > 0 })
            totalState.emit(newTotal)
            totalQuantityState.emit(newTotalQuantity)
        }
    }

    fun fetchTickets(eventId: String, accessCode: String?, attendanceId: Int?, signature: String?) {
        viewModelScope.launch {
            checkoutRepository.getTicketInventory(eventId, accessCode, attendanceId, signature)
                .observe {
                    ticketsInventoryState.emit(it)
                    if (it is Response.Success) {
                        tickets = it.data?.tickets
                        inventoryTickets = tickets
                        // A claim needs both attendanceId and signature, and in that case the
                        // first ticket's quantity is set to 1.
                        if (attendanceId != null && signature != null) {
                            // A ticket claim starts with one of the first ticket selected
                            updateTicketQuantity(tickets!!.first().id.toInt(), 1)
                        }
                    }
                }
        }
    }

    fun initiateCheckout(eventId: Int) {
        val items = mutableListOf<CheckoutTicket>()
        // Sends every ticket, including those with quantity 0.
        tickets!!.forEach {
            items.add(CheckoutTicket(it.id.toInt(), it.quantity))
        }
        val request = InitiateCheckoutRequest(
            eventId,
            CheckoutOrder(items),
            promoCode
        )
        viewModelScope.launch {
            checkoutRepository.initiateCheckout(request)
                .observe {
                    initiateCheckoutRequestFlow.emit(it)
                }
        }
    }

    fun initiateClaimTicket(eventId: Int, attendanceId: Int, signature: String) {
        val initiateClaimTicketRequest = InitiateClaimTicketRequest(
            eventId,
            CheckoutClaimTicket(attendanceId, signature)
        )
        viewModelScope.launch {
            checkoutRepository.initiateClaimTicket(initiateClaimTicketRequest)
                .observe {
                    // Claim results go to the same flow as checkout results, so observers see both
                    // kinds.
                    initiateCheckoutRequestFlow.emit(it)
                }
        }
    }

    fun updateTicketQuantity(
        ticketId: Int,
        newQuantity: Int
    ) {
        // first throws if no ticket has this id. The quantity is changed on the shared Ticket
        // object, not on a copy.
        tickets!!.first { it.id.toInt() == ticketId }.quantity = newQuantity
        recalculateTotals()
    }

    fun fetchDiscountedTickets(eventId: String, promoCode: String, accessCode: String?) {
        viewModelScope.launch {
            checkoutRepository.getDiscountedTickets(eventId, promoCode, accessCode)
                .observe {
                    discountedTicketsState.emit(it)
                    // change prices
                    val discounts = it.data?.data
                    if (discounts != null) {
                        this@CheckoutTicketsViewModel.promoCode = promoCode
                        val tickets = mutableListOf<Ticket>()
                        // Only the first discount entry is used. The new list holds only the
                        // tickets that entry names, and each keeps the quantity of its current
                        // ticket when one matches.
                        discounts.first().tickets.forEach { discountTicket ->
                            tickets.add(
                                (this@CheckoutTicketsViewModel.tickets!!
                                    .firstOrNull { it.id == discountTicket.id }
                                    ?: inventoryTickets!!.first { it.id == discountTicket.id })
                                    .copy()
                                    .apply {
                                        discountedPrice = discountTicket.discountedPrice
                                    }
                            )
                        }
                        // Needs inventory data to be present already. The result is re-emitted as
                        // Success under a fixed request id so observers redraw with the discounted
                        // prices.
                        val data = ticketsInventory.value.data!!.copy(tickets = tickets)
                        ticketsInventoryState.emit(Response.Success("ticket_inventory_request_id", data))

                        // Later quantity updates now change the discounted copies, not the objects
                        // in inventoryTickets.
                        this@CheckoutTicketsViewModel.tickets = tickets

                        recalculateTotals()
                    }
                }
        }
    }

}
