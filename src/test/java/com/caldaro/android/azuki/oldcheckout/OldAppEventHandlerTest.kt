/*
 * Feeds links to AppEventHandler.handleDeepLink and records which listener callback fired as a
 * string, or "none" if neither did. A ticket link must complete and start an activity whose
 * ACTION_INFO extra carries OPEN_EVENT_TICKET and event id 123. A link with an unknown path must
 * fail and start nothing.
 */
package com.caldaro.android.azuki.oldcheckout

import android.net.Uri
import com.caldaro.android.Azuki.AppEventHandler
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The other-version deep-link handler: a link becomes an action handed to the app's launcher. */
@RunWith(RobolectricTestRunner::class)
class OldAppEventHandlerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The outcome is read as soon as handleDeepLink returns, so only a callback made before then
     * is counted.
     */
    private fun handle(link: String): String {
        var outcome = "none"
        AppEventHandler().handleDeepLink(app, Uri.parse(link), object : AppEventHandler.OnActionListener {
            override fun onComplete() { outcome = "complete" }
            override fun onFailure() { outcome = "failure" }
        })
        return outcome
    }

    @Test
    fun ticketLinkLaunchesTheAppWithItsActionAndAnUnknownLinkFails() {
        assertEquals("complete", handle("https://app.example/event/123/ticket"))
        val launched = shadowOf(app).nextStartedActivity
        val info = launched.getParcelableExtra<AppActionInfo>("ACTION_INFO")!!
        assertEquals(AppActionType.OPEN_EVENT_TICKET, info.actionType)
        assertEquals(123, info.extras!!.getInt("EVENT_ID"))

        assertEquals("failure", handle("https://app.example/shop/1"))
        // nextStartedActivity already consumed the earlier start, so null here means the failing
        // link started nothing new.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
