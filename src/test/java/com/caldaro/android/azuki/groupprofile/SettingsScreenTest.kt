package com.caldaro.android.azuki.groupprofile

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.Azuki.Activity.profile.SocialMediaActivity_
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen's rows: the linked-accounts row opens the social-media screen, which lists the services. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : EventsBackendTest() {

    @Test
    fun theLinkedAccountsRowOpensTheSocialMediaScreen() {
        signIn("alice@example.com", "alice-pass1")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.settingsList)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(1)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        activity.onInterceptTouchEvent(list, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.onInterceptTouchEvent(list, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SocialMediaActivity_::class.java.name, started.component!!.className)
        // The screen it opens shows a row for each service.
        val screen = Robolectric.buildActivity(SocialMediaActivity_::class.java, started).setup().visible().get()
        val services = screen.findViewById<RecyclerView>(R.id.simpleList)
        services.measure(1080, 1920)
        services.layout(0, 0, 1080, 1920)
        assertTrue(services.adapter!!.itemCount > 0 && services.childCount > 0)
    }
}
