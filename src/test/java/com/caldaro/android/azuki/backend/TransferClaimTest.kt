/*
 * Hands a ticket from one account to another end to end. The sender's view model transfers a
 * bought ticket, and the claim link in its answer is parsed by TransferTicketLink into the event
 * id, attendance id and signature. After every account is removed, a second account signs in and
 * uses those values for a claim checkout: initiate, register buyer info, then submit with no
 * payment method. The receiver's transferable list finally holds the same attendance. Every flow
 * is collected on one Main-dispatcher scope, so nothing arrives until the main looper is idled.
 */
package com.caldaro.android.azuki.backend

import android.accounts.AccountManager
import android.net.Uri
import android.os.Looper
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.model.UserRepositoryImpl
import com.caldaro.android.azuki.checkout.data.CheckoutStatus
import com.caldaro.android.azuki.checkout.data.InitiateCheckoutResponse
import com.caldaro.android.azuki.checkout.data.SubmitCheckoutResponse
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModelModule
import com.caldaro.android.azuki.deeplink.link.TransferTicketLink
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.tickets.TicketsBackendTest
import com.caldaro.android.azuki.tickets.data.TransferTicketResponse
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTransferableTicketRepositoryImpl
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A transferred ticket is claimed: the link the sender shares is read by the app's own link parser
 * (TransferTicketLink, as SplashActivity does), and the receiver's claim checkout takes the ticket over.
 */
@RunWith(RobolectricTestRunner::class)
class TransferClaimTest : TicketsBackendTest() {

    @Test
    fun theSharedLinkHandsTheTicketToWhoeverClaimsIt() {
        // Collectors launched here run on the Robolectric main looper and advance only when it is
        // idled or awaited.
        val scope = CoroutineScope(Dispatchers.Main)
        signIn("alice@example.com", "alice-pass1")
        buyTicket(105, 1051)
        val sender = TransferableTicketViewModel(TransferableTransferableTicketRepositoryImpl(apiService()))
        val transfers = mutableListOf<Response<TransferTicketResponse>>()
        // Collection starts, and idle() runs it, before the transfer is requested, so the list
        // receives every result the flow emits from then on.
        sender.transferResult.onEach { transfers += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        sender.loadTransferableTickets("me", "105")
        // The event holds one bought ticket, so exactly one transferable ticket is expected before
        // transferring it.
        awaitMain { sender.transferableTicketsList.value.size == 1 }
        sender.transferTicket("105", sender.transferableTicketsList.value.first().id)
        awaitMain { transfers.any { it is Response.Success } }

        // The claim URL is read from the last collected result, which the wait above only
        // guarantees to include some success.
        val claim = TransferTicketLink().apply { uri = Uri.parse(transfers.last().data!!.transferTicketInfo.claimUrl) }
            .buildActionInfo(true).extras
        // The link carries the event the ticket belongs to, 105, as bought above.
        assertEquals(105, claim.getInt("EVENT_ID"))

        // Bob, the only account now, opens the link and claims
        val app = RuntimeEnvironment.getApplication()
        val accounts = AccountManager.get(app)
        // Every account of the app's type is removed, so the token saved by the next sign-in is
        // the only one left.
        accounts.getAccountsByType(app.getString(R.string.account_type)).forEach { accounts.removeAccountExplicitly(it) }
        signIn("bob@example.com", "bob-pass1")
        // The checkout repository is built on the second Retrofit client, the one the checkout
        // view models are given in CheckoutFlowTest as well.
        val repository = CheckoutViewModelModule.provideCheckoutRepository(
            AppModule.provideApiService2(AppModule.provideRetrofit2(app)))
        val tickets = CheckoutTicketsViewModel(repository)
        val initiated = mutableListOf<Response<InitiateCheckoutResponse>>()
        tickets.initiateCheckoutRequest.onEach { initiated += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        // The attendance id and signature from the shared link are all the claim needs. The !!
        // fails the test if the link carried no signature.
        tickets.initiateClaimTicket(105, claim.getInt("ATTENDANCE_ID"), claim.getString("SIGNATURE")!!)
        awaitMain { initiated.any { it !is Response.Loading } }
        // Takes the first non-Loading answer. A failure is rethrown as an AssertionError carrying
        // the server's exception, so the cause shows in the test report.
        val order = initiated.first { it !is Response.Loading }.let { it.data ?: throw AssertionError(it.exception?.exception) }

        val user = runBlocking { UserRepositoryImpl(apiService()).getUser().first { it !is Response.Loading }.data!!.user!! }
        val registration = CheckoutRegistrationViewModel(repository)
        // Form id 0 is the case CheckoutFlowTest's register helper treats as having no survey, so
        // buyer info alone completes registration.
        registration.initialize(user, order.id, 0)
        val registered = mutableListOf<Boolean>()
        registration.submitSucceeded.onEach { registered += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        registration.updateBuyerInfo(false)
        awaitMain { registered.isNotEmpty() }
        val checkout = CheckoutViewModel(repository)
        // The checkout gets the order id, payment methods and total from the claim order before
        // submitting.
        checkout.setupOrder(order.id, order.paymentMethods, order.totalAmount)
        checkout.buyerInfo = registration.getBuyerInfo()
        val submitted = mutableListOf<Response<SubmitCheckoutResponse>>()
        checkout.submitCheckoutResponse.onEach { submitted += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        // With no payment method and no type, the claim completes as FULFILLED, as the assertion
        // below requires.
        checkout.submitCheckout(null, null)
        awaitMain { submitted.any { it is Response.Success } }
        assertEquals(CheckoutStatus.FULFILLED, submitted.first { it is Response.Success }.data!!.status)

        val receiver = TransferableTicketViewModel(TransferableTransferableTicketRepositoryImpl(apiService()))
        receiver.loadTransferableTickets("me", "105")
        awaitMain { receiver.transferableTicketsList.value.size == 1 }
        // The receiver now lists exactly one ticket, and it is the attendance named in the link.
        assertEquals(claim.getInt("ATTENDANCE_ID"), receiver.transferableTicketsList.value.first().id)
        scope.cancel()
    }
}
