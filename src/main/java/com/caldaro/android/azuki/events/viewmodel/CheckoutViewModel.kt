/*
 * Runs the promo-code request for a checkout and publishes the results to the screen.
 * fetchDiscountedTickets collects the repository flow in viewModelScope. It maps any error before
 * publishing each resource to discountedTickets. On success it records the promo code on the
 * checkout and copies discounted prices onto its tickets. The updated tickets are then published
 * through updatedCheckoutTickets. Both LiveData objects are held in lazy holders and exposed
 * read-only.
 */
package com.caldaro.android.azuki.events.viewmodel

import androidx.lifecycle.LiveData
import app.error.ErrorHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.data.models.Checkout
import com.caldaro.android.azuki.data.models.CheckoutTicket
import com.caldaro.android.azuki.events.data.DiscountedTickets
import com.caldaro.android.azuki.events.data.TicketPrice
import com.caldaro.android.azuki.events.model.CheckoutRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import kotlinx.coroutines.launch
import resource.Resource

class CheckoutViewModel(private val checkoutRepository: CheckoutRepository) : BaseViewModel() {

    private val discountedTicketsLazy = lazy { MutableLiveData<Resource<DiscountedTickets>>() }
    private val updatedTicketsLazy = lazy { MutableLiveData<Array<CheckoutTicket>>() }

    /**
     * Observers get the same MutableLiveData instance, typed as LiveData so only this view model
     * can set values.
     */
    val discountedTickets: LiveData<Resource<DiscountedTickets>> = getDiscountedTicketsMutable()
    private fun getDiscountedTicketsMutable(): MutableLiveData<Resource<DiscountedTickets>> {
        return discountedTicketsLazy.value
    }

    val updatedCheckoutTickets: LiveData<Array<CheckoutTicket>> = getUpdatedTicketsMutable()
    private fun getUpdatedTicketsMutable(): MutableLiveData<Array<CheckoutTicket>> {
        return updatedTicketsLazy.value
    }


    /**
     * Mutates each CheckoutTicket in place by matching a TicketPrice whose id, converted with
     * toInt, equals ticketId; tickets with no match keep whatever discountedPrice they already
     * had.
     */
    private fun applyDiscounts(
        data: List<TicketPrice>,
        checkoutTickets: Array<CheckoutTicket>
    ) {
        val updatedCheckoutTickets = checkoutTickets.map {
            val discountTicket = data.firstOrNull { discount -> discount.id.toInt() == it.ticketId }
            discountTicket?.let { ticketPrice ->
                it.discountedPrice = ticketPrice.discountedPrice
            }
            it
        }
        // The published array is new, but it holds the same ticket objects that the checkout still
        // references.
        getUpdatedTicketsMutable().value = updatedCheckoutTickets.toTypedArray()
    }

    fun fetchDiscountedTickets(eventId: String, promoCode: String, checkout: Checkout) {
        viewModelScope.launch {
            val discountedTicketsFlow = checkoutRepository.getDiscountedTickets(eventId, promoCode)
            val errorHandler = DefaultErrorHandler()
            discountedTicketsFlow.collect { resource ->
                resource.error?.exception?.let {
                    resource.error = ErrorHolder(mapException(errorHandler, it))
                }
                // Every emitted resource is published, not only successes.
                getDiscountedTicketsMutable().value = resource
                if (resource is Resource.Success) {
                    checkout.promocode = promoCode
                    // Requires non-null data with at least one entry, because the !! operators and
                    // first() throw otherwise; only the first entry's tickets are applied.
                    val data: List<TicketPrice> = resource.data!!.data!!.first().tickets
                    val checkoutTickets = checkout.checkoutTickets
                    applyDiscounts(data, checkoutTickets)
                }
            }
        }
    }

}
