/*
 * Signs in, then drives two separate EventsViewModel instances, one per list, and waits on the
 * main looper until each has published. The followed list must be exactly event 101 with a false
 * second flag. The hosted list is compared as a set, so its order is not checked.
 */
package com.caldaro.android.azuki.events

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The following / hosting event lists (events.EventsFragment's EventsViewModel) against the
 * backend stand-in (seed: Alice watches event 101; the host runs groups 10 and 11; the members-only event 103 is not listed to others).
 */
@RunWith(RobolectricTestRunner::class)
class FollowingHostingEventsTest : EventsBackendTest() {

    @Test
    fun theFollowingListHoldsTheWatchedEventAndTheHostingListTheHostsEvents() {
        signIn("alice@example.com", "alice-pass1")
        val following = EventsViewModel()
        following.loadFollowingEvents(0, null)
        awaitMain { following.get().value != null }
        // The published value wraps a pair: first is the event list, and second is a flag that is
        // expected to be false here.
        assertEquals(listOf(101), following.get().value!!.value!!.first!!.map { it.id })
        assertEquals(false, following.get().value!!.value!!.second)

        val hosting = EventsViewModel()
        hosting.loadHostingEvents(1, 0, null)
        awaitMain { hosting.get().value != null }
        assertEquals(setOf(100, 101, 102, 104, 106), hosting.get().value!!.value!!.first!!.map { it.id }.toSet())
    }
}
