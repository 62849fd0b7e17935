/*
 * Model of a saved payment card. Moshi reads it from JSON through its adapter, and it can be
 * passed between Android components as a Parcelable. As a CacheEntry it supplies its creation time
 * and a lifetime of 604,800,000 ms. Every property has a default, so a card can be built from JSON
 * that lacks keys. A missing status becomes INACTIVE and a missing createdAt becomes the moment of
 * construction.
 */
package com.caldaro.android.azuki.profile.payments.data

import android.os.Parcelable
import app.data.CacheEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentCard(
    @Json(name = "id")
    var id: Int = 0,

    @Json(name = "brand")
    var brand: PaymentCardBrand? = null,

    @Json(name = "expires")
    var expires: String = "",

    @Json(name = "last4")
    var last4: String = "",

    @Json(name = "type")
    var type: String = "",

    @Json(name = "stripePaymentMethodId")
    var stripePaymentMethodId: String = "",

    @Json(name = "status")
    var status: CardStatus? = CardStatus.INACTIVE,

    override var createdAt: Long = System.currentTimeMillis()
) : CacheEntry(), Parcelable {
    // 7 days
    override val timeToLive: Long
        get() = 7L * 24 * 60 * 60 * 1000
}
