/*
 * Lists the event statuses with the lowercase snake_case names that Gson and Moshi both use in
 * JSON, and groups them into sets for status checks. ENABLED_STATUSES extends OPEN_STATUSES with
 * DRAFT. The finished, sold-out and cancelled sets share no member with one another or with
 * ENABLED_STATUSES.
 */
package com.caldaro.android.azuki.events.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EventStatus {
    @SerializedName("draft")
    @Json(name = "draft")
    DRAFT,

    @SerializedName("pending_approval")
    @Json(name = "pending_approval")
    PENDING_APPROVAL,

    @SerializedName("open_to_winners")
    @Json(name = "open_to_winners")
    OPEN_TO_WINNERS,

    @SerializedName("open")
    @Json(name = "open")
    OPEN,

    @SerializedName("sold_out")
    @Json(name = "sold_out")
    SOLD_OUT,

    @SerializedName("finished")
    @Json(name = "finished")
    FINISHED,

    @SerializedName("canceled")
    @Json(name = "canceled")
    CANCELED,

    @SerializedName("canceled_admin")
    @Json(name = "canceled_admin")
    CANCELED_ADMIN,

    @SerializedName("on_hold")
    @Json(name = "on_hold")
    ON_HOLD,

    @SerializedName("payout_postponed")
    @Json(name = "payout_postponed")
    PAYOUT_POSTPONED,

    @SerializedName("payout_working")
    @Json(name = "payout_working")
    PAYOUT_WORKING,

    @SerializedName("payout_created")
    @Json(name = "payout_created")
    PAYOUT_CREATED,

    @SerializedName("paid_out")
    @Json(name = "paid_out")
    PAID_OUT,

    @SerializedName("deleted")
    @Json(name = "deleted")
    DELETED,

    @SerializedName("deleted_admin")
    @Json(name = "deleted_admin")
    DELETED_ADMIN;

    /**
     * PENDING_APPROVAL, ON_HOLD, DELETED and DELETED_ADMIN belong to none of these sets, so a
     * membership check against any of the sets returns false for those statuses.
     */
    companion object {
        val OPEN_STATUSES: Set<EventStatus> = setOf(OPEN_TO_WINNERS, OPEN)

        val ENABLED_STATUSES: Set<EventStatus> = OPEN_STATUSES + DRAFT

        val FINISHED_STATUSES: Set<EventStatus> = setOf(
            FINISHED,
            PAYOUT_CREATED,
            PAID_OUT,
            PAYOUT_POSTPONED,
            PAYOUT_WORKING
        )

        val SOLD_OUT_STATUSES: Set<EventStatus> = setOf(
            SOLD_OUT
        )

        val CANCELLED_STATUSES: Set<EventStatus> = setOf(
            CANCELED,
            CANCELED_ADMIN
        )
    }

}
