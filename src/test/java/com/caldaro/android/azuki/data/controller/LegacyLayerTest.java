package com.caldaro.android.azuki.data.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.cache.SQLiteCache2;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import stubs.backend.BackendRule;

/** The legacy Jackson layer (CaldaroApi2, CachedJsonApi, EventController) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void standInForTheApp() throws Exception {
        // Until CaldaroApplication runs as the app (its Hilt graph comes with the start part), set
        // what its onCreate would for this layer: the instance, its terminate listeners and the
        // endpoint.
        Application app = RuntimeEnvironment.getApplication();
        CaldaroApplication caldaro = new CaldaroApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(caldaro, app);
        set(CaldaroApplication.class.getDeclaredField("instance"), null, caldaro);
        set(CaldaroApplication.class.getDeclaredField("terminateListeners"), caldaro, new ArrayList<>());
        // The cache singleton (and its statements) and CachedJsonApi's hold on it outlive a test
        // in this JVM: open them on this test's application.
        for (String name : new String[]{"instance", "insertStatement", "sweepStatement", "spareStatement",
                "purgeBySecondaryKeyStatement", "purgeMatchingStatement"}) {
            set(SQLiteCache2.class.getDeclaredField(name), null, null);
        }
        set(CachedJsonApi.class.getDeclaredField("cache"), null, SQLiteCache2.getInstance());
        Method endpoint = CaldaroApplication.class.getDeclaredMethod("setApiEndpoint", String.class);
        endpoint.setAccessible(true);
        endpoint.invoke(null, backend.url());
    }

    private static void set(Field field, Object target, Object value) throws Exception {
        field.setAccessible(true);
        field.set(target, value);
    }

    private static String eventName(Cache.Hint hint) {
        return EventController.getEvent(100, null, hint).blockingFirst().first.getName();
    }

    /** The answer is written to the cache on a thread of its own; wait for it. */
    private static void awaitCached() throws InterruptedException {
        for (int i = 0; i < 100 && CachedJsonApi.readCached("event/100", new HashMap<>()) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(CachedJsonApi.readCached("event/100", new HashMap<>()));
    }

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
        assertEquals("Shibuya Jazz Night", eventName(Cache.Hint.NEVER));
        awaitCached();

        backend.server().setMaintenance(true);
        ageCacheBy(9 * 60 * 1000);
        assertEquals("Shibuya Jazz Night", eventName(Cache.Hint.IF_THERE));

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
        CachedJsonApi.removeCached("event/%");
        assertNull(CachedJsonApi.readCached("event/100", new HashMap<>()));
    }
}
