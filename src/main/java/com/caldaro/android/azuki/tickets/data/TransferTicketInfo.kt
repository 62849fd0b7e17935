package com.caldaro.android.azuki.tickets.data

import r7.c_2

/**
 * Both fields are non-null.
 */
data class TransferTicketInfo(
    @c_2("id")
    val id: Int,
    @c_2("claim_url")
    val claimUrl: String,
)
