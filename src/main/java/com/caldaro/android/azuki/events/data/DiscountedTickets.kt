/*
 * Holds a list of PromoCode values that Gson fills from the JSON key "data" into a private field,
 * and exposes it read-only as data. Equality and hashing depend only on that list.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

class DiscountedTickets {
    @SerializedName(value = "data")
    private var promoCodes: List<PromoCode>? = null

    val data: List<PromoCode>?
        get() = promoCodes

    override fun hashCode(): Int {
        // A null list hashes to 0, so two instances with null lists hash and compare equal.
        return promoCodes?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiscountedTickets) {
            return false
        }
        val other: DiscountedTickets? = other as DiscountedTickets
        // Compares the lists with their own equals, so two lists holding equal promo codes in the
        // same order make the holders equal.
        if (promoCodes != other?.promoCodes) {
            return false
        }
        return true
    }

    override fun toString(): String = "DiscountedTickets(data=$promoCodes)"
}
