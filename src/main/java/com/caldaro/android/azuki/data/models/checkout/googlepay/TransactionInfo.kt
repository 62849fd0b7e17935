package com.caldaro.android.azuki.data.models.checkout.googlepay

import com.google.gson.annotations.SerializedName

class TransactionInfo(
    /** The currency code of the transaction. */
    @SerializedName("currencyCode")
    val currencyCode: String,
    /** The total price of the transaction. */
    @SerializedName("totalPrice")
    val totalPrice: String
) {
    /** The status of the total price value; always FINAL. */
    @SerializedName("totalPriceStatus")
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
