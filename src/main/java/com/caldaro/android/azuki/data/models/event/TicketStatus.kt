/*
 * Maps ticket sale states from their JSON strings, through Gson's SerializedName, to constants
 * that each carry a numeric code.
 */
package com.caldaro.android.azuki.data.models.event

import com.google.gson.annotations.SerializedName

enum class TicketStatus(val code: Int) {
    /**
     * UNKNOWN, APPLICATION and ENTRY all carry code -1, so the code alone cannot tell them apart.
     */
    @SerializedName("-1") UNKNOWN(-1),
    @SerializedName("on_application") APPLICATION(-1),
    @SerializedName("on_entry") ENTRY(-1),
    @SerializedName("on_hold") HOLD(0),
    @SerializedName("on_sale") ON_SALE(10),
    @SerializedName("sold_out") SOLD_OUT(11),
    @SerializedName("cut_off") CUT_OFF(12),
    @SerializedName("closed") CLOSED(13),
    @SerializedName("suspended") SUSPENDED(14),
    @SerializedName("canceled") CANCELED(20),
    @SerializedName("deleted") DELETED(90)
}
