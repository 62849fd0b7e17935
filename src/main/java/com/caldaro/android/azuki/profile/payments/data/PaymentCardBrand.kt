/*
 * Card brands that Moshi maps from lowercase JSON names, each carrying the drawable resource id of
 * its logo for display. Because the built-in enum adapter is used, a brand name that is not one of
 * these six makes the parse fail instead of giving null.
 */
package com.caldaro.android.azuki.profile.payments.data

import androidx.annotation.DrawableRes
import com.caldaro.android.azuki.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PaymentCardBrand(
    @DrawableRes val iconRes: Int
) {
    @Json(name = "amex")
    AMEX(R.drawable.ic_logo_amex),

    @Json(name = "jcb")
    JCB(R.drawable.ic_logo_jcb),

    @Json(name = "mastercard")
    MASTERCARD(R.drawable.ic_logo_mastercard),

    @Json(name = "visa")
    VISA(R.drawable.ic_logo_visa),

    @Json(name = "diners")
    DINERS(R.drawable.ic_logo_diners_club),
    
    @Json(name = "discover")
    DISCOVER(R.drawable.ic_logo_discover),
}
