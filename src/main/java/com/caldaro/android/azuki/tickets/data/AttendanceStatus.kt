/*
 * Attendance states, mapped by Gson from the numeric strings -1, 0 and 4.
 */
package com.caldaro.android.azuki.tickets.data

import com.google.gson.annotations.SerializedName

enum class AttendanceStatus {
    @SerializedName("-1") UNKNOWN,
    @SerializedName("0") TRANSFERABLE,
    @SerializedName("4") WAITING_FOR_CLAIM
}
