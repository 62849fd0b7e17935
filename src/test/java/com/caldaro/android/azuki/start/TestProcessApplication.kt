/*
 * Runs each time Robolectric starts a test's application. It nulls, through reflection, the static
 * fields that CaldaroApplication and its helpers fill once, closing the old cache database first.
 * It then turns on touch mode, calls AndroidKeyStoreHost.install() and stores an endpoint on a
 * free loopback port before super.onCreate reads it. After super.onCreate it puts the fresh
 * SQLiteCache2 into the static cache field of CachedJsonApi.
 */
package com.caldaro.android.azuki.start

import android.preference.PreferenceManager
import androidx.test.platform.app.InstrumentationRegistry
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.data.cache.SQLiteCache2
import timber.log.Timber
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The tests' application (robolectric.properties names it): the program's CaldaroApplication,
 * started as in a new process. Robolectric runs the tests of a JVM in one class loader, so the
 * process-wide singletons that CaldaroApplication.onCreate fills once per process on a device
 * would still hold the previous test's application (its context, preferences, account manager,
 * cache database): they are cleared first, as a new process has them.
 */
class TestProcessApplication : CaldaroApplication() {

    override fun onCreate() {
        // With the static fields set to null, the next access builds them again on this
        // application.
        clear(UserService::class.java, "instance")
        clear(CaldaroApplication::class.java, "instance", "sharedPreferences", "packageInfo", "connectivityManager", "apiEndpoint", "webUrl")
        clear(AppLocalStore::class.java, "preferences")
        // The previous cache is closed before its reference is dropped; on the first test the
        // field is null and nothing is closed.
        getDeclared(SQLiteCache2::class.java, "instance")?.let { (it as SQLiteCache2).close() }
        // The prepared statements belong to the closed database, so they are cleared along with
        // the instance.
        clear(SQLiteCache2::class.java, "instance", "insertStatement", "sweepStatement", "spareStatement",
            "purgeBySecondaryKeyStatement", "purgeMatchingStatement")
        // Removes the log trees planted by an earlier application, so messages are not logged
        // twice.
        Timber.uprootAll()
        // A device started by a user's tap is in touch mode (in Robolectric's default non-touch
        // mode the home feed's list could come up scrolled past its first module).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // The device's key store provider, which the app's secure store keeps its key in.
        AndroidKeyStoreHost.install()
        // The app builds its API clients once, on the "endpoint" setting it starts with: as a device
        // set up for testing, the process starts with it on this machine, on a free port that the
        // test's backend stand-in (BackendRule) then takes.
        ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use {
            // commit writes synchronously, so super.onCreate already reads this endpoint when it
            // builds the API clients.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("endpoint", "http://127.0.0.1:${it.localPort}/v4/").commit()
        }
        // Runs only after the clearing and the endpoint are in place, since it fills the cleared
        // fields from this application.
        super.onCreate()
        // The legacy layer's cache, opened on this application as on its first use in a process.
        Class.forName("com.caldaro.android.azuki.data.controller.CachedJsonApi").getDeclaredField("cache")
            .apply { isAccessible = true }.set(null, SQLiteCache2.getInstance())
    }

    /**
     * Reads a static field (get with null), even a private one.
     */
    private fun getDeclared(type: Class<*>, name: String): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.get(null)

    private fun clear(type: Class<*>, vararg fields: String) {
        // A field name that does not exist throws NoSuchFieldException, so a renamed field fails
        // the start instead of being skipped.
        for (name in fields) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
