package com.caldaro.android.azuki.data.models.event

import r7.c_2

@Deprecated("")
enum class EventStatus {
    /**
     * UNKNOWN is the BaseEvent default. Values are sparse, so ordinal differs from the annotated
     * number.
     */
    @c_2("-1") UNKNOWN,
    @c_2("0") DRAFT,
    @c_2("1") PENDING_APPROVAL,
    @c_2("7") APPLICATION,
    @c_2("8") ENTRY,
    @c_2("9") OPEN_TO_WINNERS,
    @c_2("10") OPEN,
    @c_2("11") SOLDOUT,
    @c_2("12") FINISHED,
    @c_2("20") CANCELED,
    @c_2("21") CANCELEDADMIN,
    @c_2("22") ONHOLD,
    @c_2("28") PAYOUT_POSTPONED,
    @c_2("29") PAYOUT_WORKING,
    @c_2("30") PAYOUTCREATED,
    @c_2("31") PAIDOUT,
    @c_2("90") DELETED
}
