/*
 * Gives each subclass a fresh server per test through BackendRule and a fresh in-memory
 * CaldaroDatabase, opened before and closed after every test. It also offers factories that build
 * the real repositories on AppModule's services over that database. signIn stores a token in
 * AccountManager under the app's account type, so it has to run before any view model or
 * repository call that needs an authenticated request. awaitMain is how tests wait for results
 * that coroutines or LiveData post to the main looper.
 */
package com.caldaro.android.azuki.events

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.room.Room
import com.caldaro.android.azuki.R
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
        // allowMainThreadQueries lets tests call DAOs directly on the test thread. A new database
        // per test keeps rows written in one test out of the next.
        db = Room.inMemoryDatabaseBuilder(app, CaldaroDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() {
        db.close()
    }

    /** Signs in as a seed user; the token goes where HeaderInterceptor reads it (AccountManager). */
    protected fun signIn(email: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        // Sign-in goes over a plain HttpURLConnection rather than the program's Retrofit client,
        // so it does not depend on the token it is about to store.
        val connection = URL(backend.url() + "signin").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // use closes the output stream, which completes the request body before the response is
        // read.
        connection.outputStream.use { it.write("username=$email&password=$password".toByteArray()) }
        // Reading inputStream throws for an error status, so a refused password fails the test
        // here.
        val token = JsonParser.parseString(connection.inputStream.bufferedReader().readText())
            .asJsonObject.get("access_token").asString
        val accountType = app.getString(R.string.account_type)
        val account = Account(email, accountType)
        // addAccountExplicitly returns false for an account that already exists, and setAuthToken
        // replaces the token. Signing in again, as the password test does, therefore keeps one
        // account holding the newest token.
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        AccountManager.get(app).setAuthToken(account, accountType, token)
    }

    /**
     * Each call builds new Retrofit instances, so repositories from two calls share only db.
     */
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
        // The deadline is measured in wall-clock time, not looper time, because the awaited work
        // can run on background threads.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // idle runs whatever is already queued on the main looper, where viewModelScope and
            // LiveData results land. The short sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
