/*
 * Fetches event 100 through EventController against the backend rule's server and checks the
 * legacy JSON cache behind it. The test makes entries older by editing the cache table directly
 * instead of waiting. It turns on server maintenance so that any answer that still arrives must
 * have come from the cache. It also polls until the write that runs on its own thread has landed.
 */
package com.caldaro.android.azuki.data.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.cache.SQLiteCache2;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubs.backend.BackendRule;

/** The legacy Jackson layer (CaldaroApi2, CachedJsonApi, EventController) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Fetches event 100 with the given cache hint, blocks for the first emission and returns the
     * name from the pair's first element.
     */
    private static String eventName(Cache.Hint hint) {
        return EventController.getEvent(100, null, hint).blockingFirst().first.getName();
    }

    /** The answer is written to the cache on a thread of its own; wait for it. */
    private static void awaitCached() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about 2 s), until the event/100 entry can be read.
        // The assertion after the loop fails if it never appears.
        for (int i = 0; i < 100 && CachedJsonApi.readCached("event/100", new HashMap<>()) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(CachedJsonApi.readCached("event/100", new HashMap<>()));
    }

    /**
     * Subtracts the given milliseconds from the created column of every api_cache_2 row, so
     * entries look that much older.
     */
    private static void ageCacheBy(long millis) {
        SQLiteCache2.getInstance().getWritableDatabase()
                .execSQL("UPDATE api_cache_2 SET created = created - ?", new Object[]{millis});
    }

    /**
     * The event page's call is answered by the server and then from the cache for ten minutes (a
     * cache hit does not make the entry younger); purging by URL pattern drops it.
     */
    @Test
    public void eventComesFromTheServerThenTheTenMinuteCache() throws Exception {
        // NEVER skips the cache, so this first answer comes from the server.
        assertEquals("Shibuya Jazz Night", eventName(Cache.Hint.NEVER));
        awaitCached();

        // With the server in maintenance, a successful fetch can only have been answered from the
        // cache.
        backend.server().setMaintenance(true);
        // At 9 minutes old the entry is still inside the ten-minute window.
        ageCacheBy(9 * 60 * 1000);
        assertEquals("Shibuya Jazz Night", eventName(Cache.Hint.IF_THERE));

        // Two more minutes makes it 11 minutes old. IF_THERE then goes to the server, which fails
        // with ServiceUnavailableException as the cause of the thrown error.
        ageCacheBy(2 * 60 * 1000);
        try {
            eventName(Cache.Hint.IF_THERE);
            fail("an entry older than ten minutes must be fetched again");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof ServiceUnavailableException);
        }

        backend.server().setMaintenance(false);
        eventName(Cache.Hint.NEVER);
        awaitCached();
        // The pattern event/% covers event/100, so the freshly cached entry must be gone
        // afterwards.
        CachedJsonApi.removeCached("event/%");
        assertNull(CachedJsonApi.readCached("event/100", new HashMap<>()));
    }
}
