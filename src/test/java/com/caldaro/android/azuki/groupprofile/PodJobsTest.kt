/*
 * Exercises PodViewModel, PodsViewModel and the legacy PodController against the backend through
 * EventsBackendTest, which supplies signIn, awaitMain and the Room database db. viewModel wires a
 * fresh PodViewModel to a repository built from the app's Retrofit API service and that database.
 * follower loads the user's profile in one group and returns whether they follow it. The follow
 * test reads the member count, toggles follow, and expects the count to rise by one and the new
 * standing to be stored.
 */
package com.caldaro.android.azuki.groupprofile

import android.graphics.Bitmap
import com.caldaro.android.Azuki.Controller.PodController
import com.caldaro.android.Azuki.Controller.`PodController$OnPodPostResultListener`
import com.caldaro.android.azuki.data.models.Pod
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.EventsBackendTest
import com.caldaro.android.azuki.pod.PodsViewModel
import com.caldaro.android.azuki.pod.model.PodRepositoryImpl
import com.caldaro.android.azuki.pod.viewmodel.PodViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource

/**
 * PodViewModel as the checkout registration step uses it: the user's standing in the event's
 * group decides whether "become a follower" is offered (seed: Alice follows group 10, not 11).
 */
@RunWith(RobolectricTestRunner::class)
class PodJobsTest : EventsBackendTest() {

    private fun viewModel(): PodViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Each call builds a new repository and view model, sharing only the API setup and db with
        // earlier ones.
        return PodViewModel(PodRepositoryImpl(AppModule.provideApiService(AppModule.provideRetrofit(app)), db))
    }

    private fun follower(viewModel: PodViewModel, podId: Int): Boolean {
        viewModel.loadUserPodProfile(podId, false)
        // Matching podId keeps an earlier group's Success, still held by the same view model, from
        // ending the wait for the next group.
        awaitMain { viewModel.userPodProfileResource.value.let { it is Resource.Success && it.data?.podId == podId } }
        return viewModel.userPodProfileResource.value!!.data!!.follower
    }

    @Test
    fun theRegistrationStepReadsTheGroupStandingAndAFollowIsKept() {
        signIn("alice@example.com", "alice-pass1")
        val viewModel = viewModel()
        assertTrue(follower(viewModel, 10))
        assertFalse(follower(viewModel, 11))

        viewModel.loadPod(11)
        awaitMain { viewModel.podResource.value is Resource.Success }
        // The member count before the toggle is the baseline for the check after it.
        val members = viewModel.podResource.value!!.data!!.pod.numMembers
        viewModel.toggleFollow(11)
        awaitMain { viewModel.followRequestState.value is Resource.Success }
        // The view model's own pod data must show the new count after the follow request succeeds.
        assertEquals(members + 1, viewModel.podResource.value!!.data!!.pod.numMembers)
        // A brand-new view model reads the standing back rather than reusing the first one's
        // LiveData, so this checks the follow was stored.
        assertTrue(follower(viewModel(), 11))
    }

    @Test
    fun thePodsListFetchesTheFollowedAndHostedGroups() {
        signIn("alice@example.com", "alice-pass1")
        val following = PodsViewModel()
        following.fetchFollowing(0, 0)
        awaitMain { following.get().value != null }
        // The first part of the result's pair is the group list; the seeded user follows exactly
        // one group.
        assertEquals(listOf("Tokyo Jazz Club"), following.get().value!!.value!!.first!!.map { it.name })

        val hosting = PodsViewModel()
        hosting.fetchHosting(0, 0)
        awaitMain { hosting.get().value != null }
        // The seeded user hosts no group, so the hosting list is empty, not null.
        assertEquals(emptyList<String>(), hosting.get().value!!.value!!.first!!.map { it.name })
    }

    @Test
    fun aNewGroupWithALogoAndACoverKeepsBoth() {
        signIn("host@example.com", "host-pass1")
        val pod = Pod()
        pod.name = "Night Market"
        pod.logoBmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        pod.coverBmp = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)
        val made = mutableListOf<Pod>()
        PodController.createPod(pod, object : `PodController$OnPodPostResultListener` {
            override fun onGotModel(model: Pod) { made.add(model) }
            override fun onError() {}
            override fun onError(error: String) {}
        })
        // The result arrives through the listener callback, so the test waits on the main looper
        // until a model has been added.
        awaitMain { made.isNotEmpty() }
        assertNotNull(made[0].logoURI)
        // Both image URIs must be set on the returned model, so neither upload replaced or dropped
        // the other.
        assertNotNull(made[0].coverURI)
    }
}
