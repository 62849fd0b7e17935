/*
 * Holds one page of the user's payment cards and its pagination info, readable by Moshi and
 * passable as a Parcelable; a missing "object" key leaves objectName at its default.
 */
package com.caldaro.android.azuki.checkout.data

import android.os.Parcelable
import com.caldaro.android.azuki.events.data.PaginationInfo
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UsersPaymentCardsResponse(
    @Json(name = "object")
    val objectName: String = "",
    @Json(name = "data")
    val data: List<PaymentCard>?,
    @Json(name = "paginationInfo")
    val paginationInfo: PaginationInfo
) : Parcelable
