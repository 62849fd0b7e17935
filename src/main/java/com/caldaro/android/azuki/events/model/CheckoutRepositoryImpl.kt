/*
 * Implements the checkout repository by passing the discounted-ticket request to ApiService2
 * inside a resource flow labelled with a fixed request name.
 */
package com.caldaro.android.azuki.events.model

import com.caldaro.android.azuki.events.data.DiscountedTickets
import com.caldaro.android.azuki.network.ApiService2
import kotlinx.coroutines.flow.Flow
import resource.Resource
import resource.resourceFlow

class CheckoutRepositoryImpl(private val apiService2: ApiService2) : CheckoutRepository{


    override fun getDiscountedTickets(
        eventId: String,
        promoCode: String,
    ): Flow<Resource<DiscountedTickets>> {
        return resourceFlow("discounted_tickets_request") {
            // The third argument is always null here, so callers of this repository cannot supply
            // it.
            apiService2.getDiscountedTickets(eventId, promoCode, null)
        }
    }

    companion object
}
