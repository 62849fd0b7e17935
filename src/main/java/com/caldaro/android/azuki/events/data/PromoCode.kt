package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName

/**
 * Promocode set by organizer
 */
data class PromoCode(
  @SerializedName("id")
  var id: String,
  @SerializedName("promotionCode")
  var promoCode: String,
  @SerializedName("tickets")
  var tickets: List<TicketPrice>
)
