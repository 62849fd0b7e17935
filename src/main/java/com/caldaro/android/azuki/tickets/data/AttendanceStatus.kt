package com.caldaro.android.azuki.tickets.data

import r7.c_2

/**
 * The codes are not contiguous: -1, 0 and 4.
 */
enum class AttendanceStatus {
    @c_2("-1") UNKNOWN,
    @c_2("0") TRANSFERABLE,
    @c_2("4") WAITING_FOR_CLAIM
}
