/*
 * Event lifecycle states, each bound by Gson to a numeric code, so a JSON value of 20 becomes
 * CANCELED. Gson turns a code not listed here into null rather than UNKNOWN.
 */
package com.caldaro.android.azuki.data.models.event

import com.google.gson.annotations.SerializedName

@Deprecated("")
enum class EventStatus {
    /**
     * UNKNOWN is BaseEvent's default status and the fallback Event.create uses when a parcel holds
     * null.
     */
    @SerializedName("-1") UNKNOWN,
    @SerializedName("0") DRAFT,
    @SerializedName("1") PENDING_APPROVAL,
    @SerializedName("7") APPLICATION,
    @SerializedName("8") ENTRY,
    @SerializedName("9") OPEN_TO_WINNERS,
    @SerializedName("10") OPEN,
    @SerializedName("11") SOLDOUT,
    @SerializedName("12") FINISHED,
    @SerializedName("20") CANCELED,
    @SerializedName("21") CANCELEDADMIN,
    @SerializedName("22") ONHOLD,
    @SerializedName("28") PAYOUT_POSTPONED,
    @SerializedName("29") PAYOUT_WORKING,
    @SerializedName("30") PAYOUTCREATED,
    @SerializedName("31") PAIDOUT,
    @SerializedName("90") DELETED
}
