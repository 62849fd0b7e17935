/*
 * Turns transfer-ticket URLs into AppActionInfo through TransferTicketLink.buildActionInfo and
 * checks what the action carries. The event id comes from the last path segment and the attendance
 * id and signature from the a and s query parameters. Every query parameter, including ones not
 * used, is kept in urlParameters. The first test also round-trips the result through a Parcel. The
 * second shows that a missing signature or a non-numeric event id drops those extras while the
 * action type stays the same.
 */
package com.caldaro.android.azuki.infra

import android.net.Uri
import android.os.Parcel
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.deeplink.link.TransferTicketLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * Sets uri on a fresh link, which buildActionInfo then reads.
     */
    private fun link(url: String) = TransferTicketLink().apply { uri = Uri.parse(url) }

    @Test
    fun transferLinkBecomesAClaimActionThatSurvivesTheIntent() {
        val info = link("https://app.example/tickets/transfer/123?a=45&s=sig9&utm_source=mail")
            .buildActionInfo(true)

        assertEquals(AppActionType.CLAIM_TRANSFER_TICKET, info.actionType)
        assertTrue(info.withLogin)
        assertEquals(123, info.extras.getInt("EVENT_ID"))
        assertEquals(45, info.extras.getInt("ATTENDANCE_ID"))
        assertEquals("sig9", info.extras.getString("SIGNATURE"))
        assertEquals("mail", info.urlParameters["utm_source"])

        // Splash hands the action on as an intent extra: it comes back whole from a parcel
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // The read must start from position zero; without rewinding, createFromParcel would begin
        // at the end of the written data.
        parcel.setDataPosition(0)
        val copy = AppActionInfo.CREATOR.createFromParcel(parcel)
        assertEquals(AppActionType.CLAIM_TRANSFER_TICKET, copy.actionType)
        assertEquals(45, copy.extras.getInt("ATTENDANCE_ID"))
        assertEquals("sig9", copy.urlParameters["s"])
    }

    @Test
    fun aLinkWithoutItsSignatureCarriesNoClaimDetails() {
        val info = link("https://app.example/tickets/transfer/123?a=45").buildActionInfo(true)
        assertEquals(AppActionType.CLAIM_TRANSFER_TICKET, info.actionType)
        // With a present but no s, none of the claim extras are written.
        assertFalse(info.extras.containsKey("ATTENDANCE_ID"))

        // The segment x1 is not a number, so EVENT_ID is left out even though a and s are both
        // present.
        val bad = link("https://app.example/tickets/transfer/x1?a=45&s=sig").buildActionInfo(true)
        assertFalse(bad.extras.containsKey("EVENT_ID"))
    }
}
