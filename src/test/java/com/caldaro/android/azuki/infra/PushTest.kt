/*
 * Feeds a push message straight into FcmListenerService and checks the notification it posts. The
 * payload is a JSON string under the azuki-data key. After the main looper drains, the test finds
 * the notification through the shadow NotificationManager and checks that its text includes one of
 * the loc-args. It then reads the AppActionInfo from the content intent's saved intent.
 */
package com.caldaro.android.azuki.infra

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.fcm.FcmListenerService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aRecommendationPushReachesItsHandlerAndPostsANotificationOpeningTheEvent() {
        // Built and created through Robolectric, so the service has an application context and can
        // be called directly.
        val service = Robolectric.buildService(FcmListenerService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender")
                .addData("azuki-data", """{"azuki-aps-type":16,"azuki-campaign-id":"c7","azuki-event-id":42,"loc-args":["1","Jazz night"]}""")
                .build()
        )
        // Runs whatever was posted to the main looper, so the notification is in place before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(NotificationManager::class.java)
        // Looked up under 16, the same number given as azuki-aps-type in the payload.
        val notification = shadowOf(manager).getNotification(16)
        assertNotNull(notification)
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Jazz night"))

        // Tapping it starts the launcher with the action for that one event
        val action = shadowOf(notification.contentIntent).savedIntent
            .getParcelableExtra("ACTION_INFO", AppActionInfo::class.java)!!
        assertEquals(AppActionType.OPEN_EVENT_WITH_LOGIN, action.actionType)
        // The payload's event id and campaign id end up in the action's extras.
        assertEquals(42, action.extras.getInt("EVENT_ID"))
        assertEquals("c7", action.extras.getString("PUSH_CAMPAIGN_ID"))
    }
}
