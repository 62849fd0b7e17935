/*
 * Checks that the country list and the city list come from the BackendRule server. Countries
 * arrive from a blocking RxJava call. Cities arrive through a view model's LiveData, which is
 * polled by hand.
 */
package com.caldaro.android.azuki.backend

import android.os.Looper
import com.caldaro.android.azuki.data.models.Country
import com.caldaro.android.azuki.home.cities.CitiesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** The country and city pickers' lists, through the legacy layer, are the server's (not the bundled copy). */
@RunWith(RobolectricTestRunner::class)
class PickerListsTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun countriesAndCitiesComeFromTheServer() {
        // The order of the ISO codes is part of the check, so a list sorted or filled differently
        // fails here.
        assertEquals(listOf("JP", "SG", "US"), Country.loadCountries().blockingFirst().map { it.iso2Code })

        val cities = CitiesViewModel().get()
        // The loop idles the main looper so posted LiveData updates are delivered, then sleeps 5
        // ms between checks. After 60 seconds without a value it fails with "timed out".
        val deadline = System.currentTimeMillis() + 60_000
        while (cities.value?.value == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf("Tokyo", "Osaka", "Singapore"), cities.value!!.value.map { it.name })
    }
}
