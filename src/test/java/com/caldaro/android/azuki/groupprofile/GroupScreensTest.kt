/*
 * Opens the group page through its generated intent builder against the BackendRule backend and
 * checks what it shows. The subjects are seeded groups 10 and 11 and a group created during the
 * test. Text checks run inside Screens.await because the page loads asynchronously, and
 * Screens.settle lets pending work finish before asserting or clicking. The follow test reads the
 * follower count both from the backend's group endpoint and from the page, so the server state and
 * the display must agree.
 */
package com.caldaro.android.azuki.groupprofile

import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.group.view.GroupActivity_IntentBuilder
import com.caldaro.android.azuki.group.view.GroupEventFragment
import com.caldaro.android.azuki.start.Screens
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendRule
import java.net.URL

/** The group page as the program opens it (its intent builder), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun theGroupPageShowsTheGroupItsDescriptionAndItsEvents() {
        val intent = GroupActivity_IntentBuilder(RuntimeEnvironment.getApplication()).withGroupId(10).get()
        val page = Screens.start(intent).get()
        // Both the group's name and one of its events must be visible before the description is
        // checked.
        Screens.await { Screens.visibleText(page).containsAll(listOf("Tokyo Jazz Club", "Shibuya Jazz Night")) }
        Screens.settle(page)
        assertTrue("Live jazz every month in Shibuya." in Screens.visibleText(page))
    }

    @Test
    fun aGroupWithNoUpcomingEventsShowsTheEmptyTextAndItsPastEvents() {
        // The host starts a new group and publishes one event in it, a year back.
        val group = Screens.post(backend.url(), "host@example.com", "host-pass1", "pod", "name=Kyoto+Film+Society")
        // The new group's id comes from data.pod.id in the post response; it becomes the event's
        // pod_id and the page's group id.
        val id = group["data"].asJsonObject["pod"].asJsonObject["id"].asInt
        // The start time is in Unix seconds: the current milliseconds divided by 1000, minus 365
        // days of 86,400 seconds. That puts the event in the past, so the upcoming list is empty
        // and the event shows among past events.
        Screens.publishEvent(backend.url(), """{"name":"Silent Film Evening","description":"A film.","starts":"${System.currentTimeMillis() / 1000 - 365 * 86_400}",
            "pod_id":$id,"timezone":"Asia/Tokyo","country":"JP","venue":{"name":"Hall","address":"1-1"},
            "tickets":[{"name":"Entry","price":0,"seatsMax":9}]}""")
        val page = Screens.start(GroupActivity_IntentBuilder(RuntimeEnvironment.getApplication()).withGroupId(id).get()).get()
        Screens.await { Screens.visibleText(page).containsAll(listOf("No upcoming events yet. Follow the group to hear about new ones.", "Silent Film Evening")) }
    }

    @Test
    fun theEventsTabListsTheUpcomingAndPastEvents() {
        val intent = GroupActivity_IntentBuilder(RuntimeEnvironment.getApplication()).withGroupId(11).get()
        val page = Screens.start(intent).get() as FragmentActivity
        // Tab index 1 is the events tab; selecting it is what adds the GroupEventFragment waited
        // for below.
        page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        Screens.await { page.supportFragmentManager.fragments.any { it is GroupEventFragment } }
        Screens.settle(page)
        // Then a pull, as the user gives it: Room's paging source (2.8) can miss a write that lands
        // while it first loads (the stand-in answers at once), and shows that list empty until the
        // next write.
        (page.supportFragmentManager.fragments.first { it is GroupEventFragment } as GroupEventFragment).onRefresh()
        Screens.await {
            // The fragment and its view are looked up again on each pass, since the view may not
            // exist yet; a null view keeps the wait going.
            val tab = page.supportFragmentManager.fragments.firstOrNull { it is GroupEventFragment }?.view
            tab != null && Screens.visibleText(tab).containsAll(
                listOf("Kotlin Coroutines Deep Dive", "Web Conference Tokyo", "Android Study Group 2019")
            )
        }
    }

    @Test
    fun followThenUnfollowAGroupFromTheEventPagesGroupRow() {
        Screens.signIn(backend.url(), "alice@example.com", "alice-pass1")
        Screens.await { UserService.getInstance().user2 != null }
        val event = Screens.start(EventActivity_IntentBuilder(RuntimeEnvironment.getApplication()).putEventId(101).get()).get()
        Screens.await { "Osaka Tech Meetup" in Screens.visibleText(event) }
        event.findViewById<View>(R.id.pod_section).performClick()
        val page = Screens.follow(event).get()
        // Waiting for the follower text makes sure the group has loaded before the button's label
        // is read.
        Screens.await { "0 followers" in Screens.visibleText(page) }
        Screens.settle(page)
        // Alice holds no role in group 11 (seed), so the page offers to follow it.
        val button = page.findViewById<Button>(R.id.followButton)
        assertEquals("Follow", button.text.toString())
        // Reads stats.followers from the group's JSON on every call, so each wait sees the
        // server's latest count.
        fun followers() = JsonParser.parseString(URL(backend.url() + "group/11").readText())
            .asJsonObject["stats"].asJsonObject["followers"].asInt

        button.performClick()
        // The wait needs both the server count and the page's singular "1 follower", so the click
        // must reach the server and also refresh the text.
        Screens.await { followers() == 1 && "1 follower" in Screens.visibleText(page) }
        button.performClick()
        Screens.await { followers() == 0 && "0 followers" in Screens.visibleText(page) }
    }
}
