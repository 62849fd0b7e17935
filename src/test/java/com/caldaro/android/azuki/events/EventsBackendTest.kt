package com.caldaro.android.azuki.events

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.room.Room
import com.caldaro.android.azuki.AppLocalStore
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.cache.SQLiteCache2
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.events.model.EventListRepositoryImpl
import com.caldaro.android.azuki.events.model.EventRepositoryImpl
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule
import java.net.HttpURLConnection
import java.net.URL

/**
 * Base of the events tests that run the program's repositories against the backend stand-in
 * (seed state): an in-memory Room database, the Retrofit services as AppModule builds them, and a
 * helper that turns the main looper until a view model has published what a test waits for.
 */
abstract class EventsBackendTest {

    @get:Rule
    val backend = BackendRule()

    protected lateinit var db: CaldaroDatabase

    @Before
    fun openDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // Until CaldaroApplication runs as the app (its Hilt graph comes with the start part), set
        // what its onCreate would: the endpoint (as its "endpoint" listener does), the package info
        // that HeaderInterceptor's User-Agent reads, the connectivity service, the instance the legacy
        // layer asks for (on the test's application), analytics, the store.
        CaldaroApplication::class.java.getDeclaredMethod("setApiEndpoint", String::class.java)
            .apply { isAccessible = true }.invoke(null, backend.url())
        CaldaroApplication::class.java.getDeclaredField("packageInfo").apply { isAccessible = true }
            .set(null, app.packageManager.getPackageInfo(app.packageName, 0))
        CaldaroApplication::class.java.getDeclaredField("connectivityManager").apply { isAccessible = true }
            .set(null, app.getSystemService(Context.CONNECTIVITY_SERVICE))
        val instance = CaldaroApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(instance, app)
        CaldaroApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, instance)
        CaldaroApplication::class.java.getDeclaredField("terminateListeners").apply { isAccessible = true }
            .set(instance, ArrayList<CaldaroApplication.OnTerminateListener>())
        // The legacy layer's cache is a process-wide singleton (with statements compiled on its
        // database) that CachedJsonApi holds from its first use: open it on this test's application.
        for (name in listOf("instance", "insertStatement", "sweepStatement", "spareStatement",
                "purgeBySecondaryKeyStatement", "purgeMatchingStatement")) {
            SQLiteCache2::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        Class.forName("com.caldaro.android.azuki.data.controller.CachedJsonApi").getDeclaredField("cache")
            .apply { isAccessible = true }
            .set(null, SQLiteCache2.getInstance())
        AnalyticsService.init(app)
        AppLocalStore.init(app)
        db = Room.inMemoryDatabaseBuilder(app, CaldaroDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() {
        db.close()
    }

    /** Signs in as a seed user; the token goes where HeaderInterceptor reads it (AccountManager). */
    protected fun signIn(email: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        val connection = URL(backend.url() + "signin").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("username=$email&password=$password".toByteArray()) }
        val token = JsonParser.parseString(connection.inputStream.bufferedReader().readText())
            .asJsonObject.get("access_token").asString
        val accountType = app.getString(R.string.account_type)
        val account = Account(email, accountType)
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        AccountManager.get(app).setAuthToken(account, accountType, token)
    }

    protected fun eventRepository(): EventRepositoryImpl {
        val app = RuntimeEnvironment.getApplication()
        return EventRepositoryImpl(
            AppModule.provideApiService(AppModule.provideRetrofit(app)),
            AppModule.provideApiService2(AppModule.provideRetrofit2(app)),
            db
        )
    }

    protected fun eventListRepository(): EventListRepositoryImpl {
        val app = RuntimeEnvironment.getApplication()
        return EventListRepositoryImpl(AppModule.provideApiService2(AppModule.provideRetrofit2(app)), db)
    }

    /** Runs the main looper (where viewModelScope resumes) until [done] holds, for up to 10 s. */
    protected fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
