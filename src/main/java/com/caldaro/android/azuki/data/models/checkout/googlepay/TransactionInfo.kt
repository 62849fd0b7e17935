package com.caldaro.android.azuki.data.models.checkout.googlepay

import r7.c_2

class TransactionInfo(
    /** The currency code of the transaction. */
    @c_2("currencyCode")
    val currencyCode: String,
    /** The total price of the transaction. */
    @c_2("totalPrice")
    val totalPrice: String
) {
    /** The status of the total price value; always FINAL. */
    @c_2("totalPriceStatus")
    val totalPriceStatus: String = "FINAL"

    /**
     * totalPriceStatus is left out of equality; it is always FINAL, so results are unaffected.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionInfo) return false

        if (this.currencyCode != other.currencyCode) return false
        if (this.totalPrice != other.totalPrice) return false

        return true
    }

    /**
     * Hash uses the same two fields as equals, keeping them consistent.
     */
    override fun hashCode(): Int {
        var result = currencyCode.hashCode()
        result = 31 * result + totalPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionInfo(currencyCode=$currencyCode, totalPrice=$totalPrice)"
    }
}
