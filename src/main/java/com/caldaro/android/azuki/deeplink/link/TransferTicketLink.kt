/*
 * Handles ticket-transfer links. It takes the event id from the third path segment, and the
 * attendance id and signature from the "a" and "s" query parameters, then stores them in the
 * shared bundle before the base class builds the action.
 */
package com.caldaro.android.azuki.deeplink.link

import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType

class TransferTicketLink : SupportedLink() {
    override fun buildActionInfo(isLoginRequired: Boolean): AppActionInfo {
        actionType = AppActionType.CLAIM_TRANSFER_TICKET

        try {
            val eventId: Int = getObjectId().toInt()
            val attendanceIdString: String? = uri.getQueryParameter("a")
            val attendanceId: Int? = attendanceIdString?.toInt()
            val signature: String? = uri.getQueryParameter("s")
            // The three ticket entries are added only when both "a" and "s" are present. A
            // non-numeric id is logged and skipped, and the action is still built, just without
            // ticket data.
            if (attendanceId != null && signature != null) {
                getBundle().let {
                    it.putInt("EVENT_ID", eventId)
                    it.putInt("ATTENDANCE_ID", attendanceId)
                    it.putString("SIGNATURE", signature)
                }
            }
        } catch (e: NumberFormatException) {
            logInvalidUri(e)
        }

        return super.buildActionInfo(isLoginRequired)
    }

    /**
     * For a path such as /x/y/42, the segments are [x, y, 42], so this returns "42".
     */
    override fun getObjectId(): String = getPathSegments2()[2]

    companion object
}
