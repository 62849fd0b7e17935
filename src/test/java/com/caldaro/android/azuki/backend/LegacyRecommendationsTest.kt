/*
 * Checks the older home screen's recommendation calls in UserController after signIn from the
 * inherited test setup, blocking on the first emission of each observable. Each recommendation
 * comes back as a keyed object read through "EVENT", "POD", "REASON0" and "NUM_REASONS". The
 * second test puts the recommended events and groups into the home row types and round-trips each
 * through a Parcel. It checks that HomeItem.CREATOR rebuilds the same subclass with the same names
 * in the same order.
 */
package com.caldaro.android.azuki.backend

import android.os.Parcel
import com.caldaro.android.Azuki.Controller.UserController
import com.caldaro.android.Azuki.Model.Event
import com.caldaro.android.Azuki.View.Model.HomeEvents
import com.caldaro.android.Azuki.View.Model.HomeFeaturedEvents
import com.caldaro.android.Azuki.View.Model.HomeItem
import com.caldaro.android.Azuki.View.Model.HomeRecommendedEvents
import com.caldaro.android.Azuki.View.Model.HomeRecommendedPods
import com.caldaro.android.Azuki.View.Model.RecommendationReason
import com.caldaro.android.azuki.data.models.Pod
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The older home's recommendations (Controller.UserController, with reasons): the events of a
 * group the user follows come first, saying so; every group recommended comes with its reasons.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyRecommendationsTest : TicketsBackendTest() {

    @Test
    fun recommendationsComeWithWhyTheyArePicked() {
        signIn("alice@example.com", "alice-pass1")

        val events = UserController.getRecommendedEvents(0, null, true).toBlocking().first()
        val first = events.first()
        // The first event's first reason has exactly one strategy argument, the followed group's
        // name, so a followed group's events must lead the list.
        assertEquals("Tokyo Jazz Club", first.getParcelable<RecommendationReason>("REASON0")!!.strategyArgs.single())
        // The event's name is the failure message, so a failing run shows which event came back
        // without reasons.
        assertTrue(first.getParcelable<Event>("EVENT")!!.name, first.getInt("NUM_REASONS") > 0)

        val groups = UserController.getRecommendedPods(1, true).toBlocking().first()
        assertTrue(groups.isNotEmpty())
        // Every group in the list, not just the first, must carry at least one reason.
        assertTrue(groups.all { it.getInt("NUM_REASONS") > 0 })
    }

    @Test
    fun featuredAndRecommendedRowsComeBackFromAParcel() {
        signIn("alice@example.com", "alice-pass1")
        val events = UserController.getRecommendedEvents(0, null, true).toBlocking().first()
            .map { it.getParcelable<Event>("EVENT")!! }.toTypedArray()

        for (row in listOf<HomeEvents>(HomeFeaturedEvents(events), HomeRecommendedEvents(events))) {
            val parcel = Parcel.obtain()
            row.writeToParcel(parcel, 0)
            // Writing leaves the position at the end of the data, so it is rewound to zero before
            // reading; without this, createFromParcel would read past what was written.
            parcel.setDataPosition(0)
            // The row is read back through the common HomeItem.CREATOR, so the class check below
            // proves the parcel itself records which subclass to rebuild.
            val back = HomeItem.CREATOR.createFromParcel(parcel) as HomeEvents
            assertEquals(row.javaClass, back.javaClass)
            assertEquals(events.map { it.name }, back.events.map { it.name })
            parcel.recycle()
        }

        val pods = UserController.getRecommendedPods(1, true).toBlocking().first()
            .map { it.getParcelable<Pod>("POD")!! }.toTypedArray()
        val parcel = Parcel.obtain()
        HomeRecommendedPods(pods).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The cast fails the test if the creator rebuilds a different row type.
        val back = HomeItem.CREATOR.createFromParcel(parcel) as HomeRecommendedPods
        assertEquals(pods.map { it.name }, back.pods.map { it.name })
        parcel.recycle()
    }
}
