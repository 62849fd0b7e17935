package com.caldaro.android.azuki.groupprofile

import com.caldaro.android.azuki.group.view.GroupActivity_IntentBuilder
import com.caldaro.android.azuki.start.Screens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendRule

/** The group page as the program opens it (its intent builder), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun theGroupPageShowsTheGroupAndItsEvents() {
        val intent = GroupActivity_IntentBuilder(RuntimeEnvironment.getApplication()).withGroupId(10).get()
        val page = Screens.start(intent).get()
        Screens.await { Screens.visibleText(page).containsAll(listOf("Tokyo Jazz Club", "Shibuya Jazz Night")) }
    }
}
