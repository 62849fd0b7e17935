/*
 * Base for the ticket tests. BackendRule provides the server, signIn gets a token over plain HTTP
 * and registers it with AccountManager, and buyTicket takes an order through to a confirmed
 * payment. awaitMain pumps the main looper while a test waits for asynchronous results. call is
 * the only HTTP path for these setup steps, and it adds the token once signIn has stored it, so
 * signIn must run before buyTicket. apiService builds the app's own Retrofit service for tests
 * that drive the repositories directly.
 */
package com.caldaro.android.azuki.tickets

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.network.ApiService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule
import java.net.HttpURLConnection
import java.net.URL

/**
 * Base of the tickets tests: the program's services against the backend stand-in (seed state),
 * a signed-in seed user, and a ticket bought through the stand-in's checkout.
 */
abstract class TicketsBackendTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * This stays empty until signIn. call sends an Authorization header only when it is non-empty,
     * so the signin request itself goes out without one.
     */
    protected var token = ""

    /** Signs in as a seed user; the token goes where the app reads it (AccountManager). */
    protected fun signIn(email: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        // The key=value body makes call send it as a form; the access_token in the reply is kept
        // for later calls.
        token = call("POST", "signin", "username=$email&password=$password").get("access_token").asString
        val accountType = app.getString(R.string.account_type)
        val account = Account(email, accountType)
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        AccountManager.get(app).setAuthToken(account, accountType, token)
    }

    /** Buys [quantity] of a ticket by card through the stand-in's checkout; the card is confirmed. */
    protected fun buyTicket(eventId: Int, ticketId: Int, quantity: Int = 1) {
        // The order id from this reply drives the buyer, survey and submit steps, which must run
        // in this order.
        val order = call("POST", "orders", """{"eventId":$eventId,"orders":{"cart":[{"itemId":$ticketId,"quantity":$quantity}],"type":"tickets"}}""")
            .get("id").asString
        val buyer = call("PUT", "orders/$order/buyer", """{"buyerInfo":{"fullname":"Alice","email":"alice@example.com"},"preferences":{}}""")
        // The status of the buyer step decides whether a survey answer has to go in before submit.
        if (buyer.get("status").asString == "requires_survey") {
            // The seed's one form (event 100): its required question
            call("POST", "orders/$order/survey", """{"formId":1,"userResponse":[{"fieldId":2,"fieldValue":"yes"}]}""")
        }
        call("POST", "orders/$order/submit", """{"paymentMethodId":"pm_card_visa","paymentMethodType":"card"}""")
        backend.server().confirmPayment(order)
    }

    protected fun apiService(): ApiService =
        AppModule.provideApiService(AppModule.provideRetrofit(RuntimeEnvironment.getApplication()))

    private fun call(method: String, path: String, body: String): JsonObject {
        val connection = URL(backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        if (token.isNotEmpty()) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type",
            if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any status of 400 or above fails the test, with the method, path and error body in the
        // message, so a failed setup step never goes unnoticed.
        val ok = connection.responseCode < 400
        val text = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().readText()
        assertTrue("$method $path: $text", ok)
        // Every setup reply must be a JSON object; an array or an empty body would throw here.
        return JsonParser.parseString(text).asJsonObject
    }

    /** Runs the main looper (where viewModelScope resumes) until [done] holds, for up to 10 s. */
    protected fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        // done() is checked before any looper work, so a condition that already holds returns at
        // once.
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // idle() runs what is already queued on the paused main looper; the short sleep gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
