/*
 * Runs the checkout jobs through the real view models and CheckoutRepository against the
 * BackendRule server. signIn stores a signed-in account before every test. Each test then chains
 * initiate, register and submit, using flows collected on one Main-dispatcher scope. The scope
 * only advances when the Robolectric main looper is idled, which settled does once and await does
 * repeatedly until a value appears.
 */
package com.caldaro.android.azuki.checkout

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Looper
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.account.model.UserRepositoryImpl
import com.caldaro.android.azuki.checkout.data.CheckoutStatus
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutResponse
import com.caldaro.android.azuki.checkout.data.PaymentCode
import com.caldaro.android.azuki.checkout.model.CheckoutRepository
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModelModule
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel
import com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel
import com.caldaro.android.azuki.checkout.view.StripePaymentDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import com.caldaro.android.azuki.data.models.connectsns.EmailLogin
import com.caldaro.android.azuki.di.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule
import java.time.Duration

/** The checkout jobs through the view models and repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest {

    @get:Rule
    val backend = BackendRule()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Every collector is launched here. Cancelling the scope after each test stops them all
     * together.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var repository: CheckoutRepository
    private lateinit var user: User

    /**
     * Signs in, registers the account and token with AccountManager, then builds the repository on
     * the second Retrofit client. Finally it loads the signed-in user, which the registration step
     * needs.
     */
    @Before
    fun signIn() {
        // the account the authenticator keeps after signing in as Alice
        val api = AppModule.provideApiService(AppModule.provideRetrofit(app))
        // signIn is a suspending call, so runBlocking waits for the token on the test thread.
        val token = runBlocking { api.signIn(EmailLogin("alice@example.com", "alice-pass1")).access_token }
        val accountType = app.getString(R.string.account_type)
        val account = Account("alice@example.com", accountType)
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        AccountManager.get(app).setAuthToken(account, accountType, token)

        repository = CheckoutViewModelModule.provideCheckoutRepository(
            AppModule.provideApiService2(AppModule.provideRetrofit2(app))
        )
        // Takes the first answer that is not Loading. The !! fails setup if that answer carries no
        // user.
        user = runBlocking {
            UserRepositoryImpl(api).getUser()
                .first { it !is Response.Loading }.data!!.user!!
        }
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun freeTicketsEndConfirmedWithTheAttendanceIssued() {
        val checkout = CheckoutViewModel(repository)
        val order = initiate("101", 1011, checkout)
        // A free ticket's order offers no payment methods, so the submit below passes none.
        assertTrue(order.paymentMethods.isNullOrEmpty())

        // Form id 0 has no survey, so registration saves buyer info only.
        register(order, formId = 0, checkout)
        val submitted = collect(checkout.submitCheckoutResponse)
        checkout.submitCheckout(null, null)
        assertEquals(CheckoutStatus.FULFILLED, await { submitted.success() }.status)

        // what the confirmed screen loads: the order's sale with the ticket issued
        val confirmed = ConfirmedViewModel(repository)
        // The confirmed screen's call. Its metadata is awaited until the LiveData holds data.
        confirmed.getCheckoutAnalytics(order.id)
        val metadata = await { confirmed.analyticsMetadata.value.data }
        assertEquals(CheckoutStatus.FULFILLED, metadata.status)
        assertTrue(metadata.salesId > 0)
        // initiate buys one ticket, so the sale's single product has quantity 1.
        assertEquals(1, metadata.analytics.transactionProducts.single().quantity)
    }

    @Test
    fun convenienceStorePaymentEndsPendingWithAPayByDate() {
        val checkout = CheckoutViewModel(repository)
        val order = initiate("100", 1001, checkout)
        val combini = checkout.combiniPaymentMethod!!
        assertEquals(PaymentCode.COMBINI, combini.code)
        // Called twice, yet the expected total adds the fee only once: 3000 plus one
        // addOnPaymentFee.
        checkout.addCombiniFee()
        checkout.addCombiniFee()
        assertEquals(3000.0 + combini.combiniSettings.addOnPaymentFee.toDouble(), checkout.total, 0.0)

        register(order, formId = 1, checkout)
        val phone = DgEconPaymentViewModel()
        phone.onPhoneNumberChanged("031234")
        // A six-digit number is rejected, and a ten-digit one is accepted.
        assertFalse(phone.isPhoneNumberValid())
        phone.onPhoneNumberChanged("0312345678")
        assertTrue(phone.isPhoneNumberValid())

        val submitted = collect(checkout.submitCheckoutResponse)
        val buyerInfo = checkout.buyerInfo!!.apply { mobileNumber = phone.phoneNumber }
        // The payment code's id and type come from the order's convenience-store method, and the
        // buyer info now carries the validated phone number.
        checkout.submitCheckout(combini.code.id, combini.type, buyerInfo)
        val pending = await { submitted.success() }
        // The order is not fulfilled but waits for payment, so it carries a pay-by date and a
        // payment URL.
        assertEquals(CheckoutStatus.REQUIRES_PAYMENT, pending.status)
        assertNotNull(pending.payByDate)
        assertNotNull(pending.paymentUrl)
    }

    @Test
    fun cardPaymentRefusedByTheStandInReportsThePaymentError() {
        val checkout = CheckoutViewModel(repository)
        val order = initiate("100", 1001, checkout)
        register(order, formId = 1, checkout)
        // the card screen's payment delegate, hosted by a fragment as the screen hosts it
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "card").commitNow()
        val errors = mutableListOf<Int>()
        // Only the fourth callback records anything: the error resource ids the delegate reports.
        val delegate = StripePaymentDelegate(checkout, {}, {}, { errors += it }, {}, { activity })
        delegate.initPaymentConfiguration(activity)
        delegate.initPaymentLauncher(screen)
        delegate.observeSubmitCheckoutResponse(screen) { response, handleData -> response.data?.let(handleData) }

        // The payment method id "pm_card_visa" is expected to fail and be reported as
        // R.string.error_payment_failed.
        checkout.submitCheckout("pm_card_visa", delegate.getStripePaymentMethod().type)
        assertEquals(R.string.error_payment_failed, await { errors.firstOrNull() })
    }

    @Test
    fun emptyRequiredRegistrationFieldsAreRefused() {
        val checkout = CheckoutViewModel(repository)
        val order = initiate("100", 1001, checkout)
        val registration = CheckoutRegistrationViewModel(repository)
        // Collection starts before initialize, so every canSubmit value emitted from then on is
        // kept. Each check reads the latest one.
        val canSubmit = collect(registration.canSubmit)
        registration.initialize(user, order.id, 1)
        await { registration.surveyFormResponse.value?.takeIf { it is Response.Success } }

        // With a full name and survey answer 2 present, the form can be submitted. Clearing either
        // one blocks it.
        registration.updateSurveyAnswer(2, "yes")
        assertTrue(settled { canSubmit.last() })
        registration.setFullName("")
        assertFalse(settled { canSubmit.last() })
        registration.setFullName("Alice Arai")
        registration.updateSurveyAnswer(2, null)
        assertFalse(settled { canSubmit.last() })
        // and the server refuses the survey without its required answer
        val buyerInfo = collect(registration.buyerInfoRequest)
        val survey = collect(registration.submitSurveyRequest)
        registration.updateBuyerInfo(false)
        await { buyerInfo.success() }
        // Buyer info is accepted, but the survey request fails because answer 2 is missing.
        assertNotNull(await { survey.firstOrNull { it is Response.Failure } }.exception)
    }

    @Test
    fun promoCodeRepricesTheTicketsAndTheTotal() {
        val tickets = CheckoutTicketsViewModel(repository)
        tickets.fetchTickets("100", null, null, null)
        await { tickets.ticketsInventory.value.takeIf { it is Response.Success } }
        tickets.fetchDiscountedTickets("100", "front10", null)
        await { tickets.discountedTickets.value.takeIf { it is Response.Success } }
        tickets.updateTicketQuantity(1002, 2)
        // With the code front10 applied, each ticket 1002 costs 5400, so two of them total 10800.
        assertEquals(2 * 5400.0, settled { tickets.total.value }, 0.0)
    }

    @Test
    fun paymentStatusPollingRetriesOnceForEachAnswer() {
        val checkout = CheckoutViewModel(repository)
        val order = initiate("100", 1001, checkout)
        register(order, formId = 1, checkout)
        val submitted = collect(checkout.submitCheckoutResponse)
        checkout.submitCheckout("pm_card", "card")
        // Card payment first comes back needing confirmation, which is what the status polling
        // below resolves.
        assertEquals(CheckoutStatus.REQUIRES_CONFIRMATION, await { submitted.success() }.status)

        val confirmed = collect(checkout.confirmationNavigationState)
        checkout.getPaymentStatus()
        // About half a second of real time, spent idling, lets the first status answer come back
        // before the server confirms anything.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } // the first answer arrives
        // The payment is confirmed only after that answer, so the first poll sees it unconfirmed
        // and the retry sees it confirmed.
        backend.server().confirmPayment(order.id)
        // the first answer (not its Loading) schedules the retry after 2^1 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(await { confirmed.firstOrNull() })
    }

    private fun initiate(eventId: String, ticketId: Int, checkout: CheckoutViewModel): InitiateCheckoutResponse {
        val tickets = CheckoutTicketsViewModel(repository)
        tickets.fetchTickets(eventId, null, null, null)
        await { tickets.ticketsInventory.value.takeIf { it is Response.Success } }
        tickets.updateTicketQuantity(ticketId, 1)
        val initiated = collect(tickets.initiateCheckoutRequest)
        // The event id travels as a string for the ticket calls and as an Int here. A non-numeric
        // id would throw at toInt.
        tickets.initiateCheckout(eventId.toInt())
        // Collection started before initiateCheckout, so the order's answer cannot be emitted
        // before the list is listening.
        val order = await { initiated.success() }
        checkout.setupOrder(order.id, order.paymentMethods, order.totalAmount)
        return order
    }

    /** The registration step: buyer info saved, then handed to the checkout as the screen does. */
    private fun register(order: InitiateCheckoutResponse, formId: Int, checkout: CheckoutViewModel) {
        val registration = CheckoutRegistrationViewModel(repository)
        registration.initialize(user, order.id, formId)
        // Only forms other than 0 carry a survey. Its answer is set and the form requested again
        // before buyer info is saved.
        if (formId != 0) {
            await { registration.surveyFormResponse.value?.takeIf { it is Response.Success } }
            // as the form's radio row does: the answer, then the form updated
            registration.updateSurveyAnswer(2, "Yes")
            registration.requestSurveyForm()
        }
        val done = collect(registration.submitSucceeded)
        registration.updateBuyerInfo(false)
        // await returns the first emitted value, true or false, and the assertion then requires it
        // to be true.
        assertTrue(await { done.firstOrNull() })
        checkout.buyerInfo = registration.getBuyerInfo()
    }

    private fun <T> collect(flow: Flow<T>): MutableList<T> {
        val values = mutableListOf<T>()
        // Launched on the Main scope; the idle() below runs the coroutine until it suspends in
        // collect, so it is listening before the caller acts. The returned list keeps growing as
        // values arrive.
        scope.launch { flow.collect { values += it } }
        shadowOf(Looper.getMainLooper()).idle()
        return values
    }

    /**
     * Null until some Success has been collected, which keeps await polling.
     */
    private fun <T> List<Response<T>>.success(): T? = firstOrNull { it is Response.Success }?.data

    private fun <T> settled(get: () -> T): T {
        // Drains the main looper once without waiting, so it only suits values produced by work
        // already queued there.
        shadowOf(Looper.getMainLooper()).idle()
        return get()
    }

    /**
     * Polls every 10 ms for up to 60 seconds, idling the main looper each time, and returns the
     * first non-null value. A Boolean false counts as a value. It throws AssertionError when time
     * runs out.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
