/*
 * Runs the Room database built by AppModule.provideCaldaroDatabase under Robolectric. The database
 * is opened before each test and closed after it. Each test writes rows through one DAO and reads
 * them back through the same DAO, covering three things: home cards looked up by cache key and
 * cleared with the user's data, the five-place recent locations list, and the ten-event recently
 * viewed list.
 */
package com.caldaro.android.azuki.data

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.data.models.event.EventStatus
import com.caldaro.android.azuki.events.data.LocationDetails
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.home.data.HomeEventCardAddress
import com.caldaro.android.azuki.home.data.HomeEventCardGroup
import com.caldaro.android.azuki.home.data.HomeEventCardMeta
import com.caldaro.android.azuki.home.data.HomeEventCardVenue
import com.caldaro.android.azuki.home.data.RecentlyViewedEvent
import com.caldaro.android.azuki.search.data.LocationPrediction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CaldaroDatabaseTest {

    private lateinit var db: CaldaroDatabase

    @Before
    fun open() {
        db = AppModule.provideCaldaroDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        db.close()
    }

    /**
     * Builds a home card with the given id and cache key. The start is fixed and the end is
     * 3_600_000 ms (one hour) later, the status is OPEN and the address country is Japan/JP, so
     * assertions can compare against known values.
     */
    private fun card(id: Int, cacheKey: String) = HomeEventCard(
        0, id, Date(1_700_000_000_000), Date(1_700_003_600_000), "Event $id", null, "Asia/Tokyo", null, false,
        EventStatus.OPEN, HomeEventCardVenue("Hall"), HomeEventCardGroup("Group"),
        HomeEventCardMeta(HomeEventCardAddress(LocationDetails("Japan", "JP"), null, null, null, null)),
        cacheKey, System.currentTimeMillis()
    )

    /** The home feed caches its cards per key; logging out clears them but keeps the modules. */
    @Test
    fun homeCardsRoundTripAndLogoutClearsUserData() = runBlocking(Dispatchers.IO) {
        // Two cards go under "country=JP" and one under "country=US", so the lookup below must
        // filter by key and not return every card.
        db.getHomeEventCardDao().insertAll(listOf(card(1, "country=JP"), card(2, "country=JP"), card(3, "country=US")))
        // A discovery module for country JP, written so the test can check it survives
        // clearAllData.
        db.getDiscoveryModuleDao().insert(DiscoveryModule(7, null, "Popular", "/v4/search", "JP", 1, System.currentTimeMillis()))

        val cards = db.getHomeEventCardDao().findByCacheKey("country=JP")
        // The ids are sorted first because findByCacheKey's order is not what this test checks.
        assertEquals(listOf(1, 2), cards.map { it.id }.sorted())
        val first = cards.first { it.id == 1 }
        // The date, the status enum and the nested address country must come back exactly as they
        // were written.
        assertEquals(Date(1_700_000_000_000), first.startDate)
        assertEquals(EventStatus.OPEN, first.eventStatus)
        assertEquals("JP", first.meta.address?.country?.short)

        // After clearing, the JP cards must be gone, but the single JP module must still be found
        // by its country code.
        db.clearAllData()
        assertTrue(db.getHomeEventCardDao().findByCacheKey("country=JP").isEmpty())
        assertEquals(1, db.getDiscoveryModuleDao().findByCountryCode("JP").size)
    }

    /** Recent locations: one row per place, only the five newest kept. */
    @Test
    fun recentLocationsKeepFiveNewestPlaces() = runBlocking(Dispatchers.IO) {
        val dao = db.getLocationPredictionDao()
        for (i in 1..6) {
            // Places 1 to 6 get createdAt values 1 to 6, so place1 is the oldest and the first one
            // over the limit of five.
            dao.insert(LocationPrediction(placeId = "place$i", fullName = "Place $i", createdAt = i.toLong()))
            dao.commit()
        }
        // Saving place2 again with createdAt 10 must replace its earlier row, not add a second
        // one, and it becomes the newest.
        dao.insert(LocationPrediction(placeId = "place2", fullName = "Place 2 again", createdAt = 10))
        dao.commit()

        val names = dao.getLocations().first().map { it.fullName }
        // Newest first: place2 (10), then 6, 5, 4, 3. Place1 has been dropped by the five-row
        // limit.
        assertEquals(listOf("Place 2 again", "Place 6", "Place 5", "Place 4", "Place 3"), names)
    }

    /** Recently viewed events: saving keeps the ten most recently viewed. */
    @Test
    fun recentlyViewedKeepsTenNewest() = runBlocking(Dispatchers.IO) {
        val dao = db.getRecentlyViewedEventDao()
        for (i in 1..11) {
            // Eleven events are saved one at a time with ids 1 to 11, each passing i for its last
            // two values, so a later id counts as more recently viewed.
            dao.saveRecentlyViewedEvent(
                RecentlyViewedEvent(
                    i, "Event $i", Date(0), Date(4_000_000_000_000), "UTC", null, false,
                    com.caldaro.android.azuki.events.data.EventStatus.OPEN, HomeEventCardVenue(null),
                    HomeEventCardGroup("Group"), HomeEventCardMeta(null), null, i.toLong(), i.toLong()
                )
            )
        }
        val ids = dao.getRecentlyViewedEventsSince(System.currentTimeMillis()).map { it.eventId }
        // Only the ten newest are kept, newest first: ids 11 down to 2. Event 1 has been trimmed.
        assertEquals((11 downTo 2).toList(), ids)
    }
}
