/*
 * Signs in through TicketsBackendTest and asks PodController for the groups matching tags 3 and 7.
 * It joins both groups, then checks that they drop out of that query and appear among the followed
 * groups. Each Rx call is waited on with blockingFirst, so the steps run strictly in order.
 */
package com.caldaro.android.azuki.oldactivitysub

import com.caldaro.android.azuki.data.cache.Cache
import com.caldaro.android.azuki.data.controller.PodController
import com.caldaro.android.azuki.data.controller.UserController
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The other-version onboarding's group step (Azuki.Activity.Onboarding through OnBoardingViewModel
 * and OnboardingActivity): the groups offered for the chosen tags, and the picked ones joined.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingGroupsTest : TicketsBackendTest() {

    @Test
    fun pickedGroupsAreJoinedAndNoLongerOffered() {
        signIn("alice@example.com", "alice-pass1")
        val offered = PodController.getPodsByTags(1, intArrayOf(3, 7)).blockingFirst()
        assertEquals(listOf(11, 12), offered.map { it.id }.sorted())

        // joinPods takes the ids as one comma-separated string, here "11,12".
        PodController.joinPods(offered.joinToString(",") { it.idStr }).blockingFirst()

        assertEquals(0, PodController.getPodsByTags(1, intArrayOf(3, 7)).blockingFirst().size)
        val following = UserController.getFollowingPods(2, 0, Cache.Hint.NEVER).blockingFirst().first
        // Group 10 was followed before this join, so the following list grows from one group to
        // three.
        assertEquals(listOf(10, 11, 12), following.map { it.id }.sorted())
    }
}
