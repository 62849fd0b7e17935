/*
 * Declares the repository contract for fetching an event's discounted tickets for a promo code as
 * a flow of resources.
 */
package com.caldaro.android.azuki.events.model

import com.caldaro.android.azuki.events.data.DiscountedTickets
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface CheckoutRepository {

    fun getDiscountedTickets(eventId: String, promoCode: String): Flow<Resource<DiscountedTickets>>

}
