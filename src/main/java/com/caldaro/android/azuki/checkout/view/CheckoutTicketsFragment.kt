/*
 * Runs the ticket-selection step of checkout, in one of two modes. With an attendance id and
 * signature present, it claims a ticket; otherwise it buys tickets. It asks the shared tickets
 * view model for inventory and collects that view model's flows: inventory, added-tickets flag,
 * total, quantity and checkout initiation. Quantity changes go from the adapter back to the view
 * model. Continue requires a logged-in user, launching the authenticator first if needed. A
 * successful initiation copies order data into the activity-scoped checkout view model and
 * navigates to buyer registration.
 */
package com.caldaro.android.azuki.checkout.view

import android.app.Activity
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.AuthenticatorActivity_
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.checkout.data.Currency
import com.caldaro.android.azuki.checkout.data.TicketInventory
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.event.StreamingService
import com.caldaro.android.azuki.databinding.FragmentCheckoutTicketsBinding
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity_IntentBuilder
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.utils.AlertDialogUtil
import com.caldaro.android.azuki.utils.CurrencyUtil
import com.caldaro.android.azuki.utils.EventUtil
import com.caldaro.android.azuki.utils.RemoteConfigUtil
import com.caldaro.android.azuki.utils.StringUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A non-null factory is passed as the factoryProducer of both view models; with null,
 * activityViewModels falls back to its default factory.
 */
class CheckoutTicketsFragment(
    val factory: (() -> ViewModelProvider.Factory)? = null
) : Hilt_CheckoutTicketsFragment<FragmentCheckoutTicketsBinding>() {

    /**
     * Both view models are activity-scoped, so state written here, such as currency, totalQuantity
     * and selectedTickets, is what later checkout screens in the same activity read.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels(factoryProducer = factory)
    private val ticketsViewModel: CheckoutTicketsViewModel by activityViewModels(factoryProducer = factory)
    private lateinit var event: Event
    private lateinit var ticketsAdapter: CheckoutTicketsRVAdapter
    /**
     * Cached from checkoutViewModel in onViewReady and used by startCheckout and the promo code
     * dialog; it stays 0 until loadEntityId runs.
     */
    private var entityId = 0
    private lateinit var currency: Currency

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResultReceived(result)
    }

    private fun refreshDateTime() {
        // Does nothing while the checkout view model has no session, leaving the summary layout as
        // it was.
        checkoutViewModel.session?.let { session ->
            binding.summaryLayout.isVisible = true
            binding.feeText.text = EventUtil.formatDateTime(requireContext(), session.start)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCheckoutTicketsBinding {
        return FragmentCheckoutTicketsBinding.inflate(inflater, container, false)
    }

    override val loadingContainer: ViewGroup get() {
        return binding.totalLayout
    }

    override fun showError(requestId: String, exception: Exception) {
        // Errors that are not CaldaroException are dropped here and never reach super.showError.
        if (exception !is CaldaroException) return

        // Checks run top to bottom: a promo code failure shows an invalid-code dialog, a web-only
        // inventory error leaves the app flow, and every other CaldaroException goes to the base
        // handler.
        when {
            requestId == "discounted_tickets_request" -> {
                AlertDialogUtil.showAlertDialog(
                    requireContext(),
                    getString(R.string.invalid_promo_code_title),
                    getString(R.string.invalid_promo_code_message),
                    null
                )
            }
            requestId == "ticket_inventory_request_id" && exception.errorCode == ApiError.CHECKOUT_WEB_ONLY.errorCode -> {
                openExternalTicketWebview()
            }
            else -> {
                super.showError(requestId, exception)
            }
        }
    }

    override val progressBar: ProgressBar? get() {
        return binding.progressBar
    }

    /**
     * Order matters: event must be set before setupStreamingButton and trackScreenView read it,
     * and the adapter must exist before the inventory and quantity collectors touch it.
     */
    override fun onViewReady() {
        super.onViewReady()
        event = checkoutViewModel.event
        setupToolbar()
        updateTitle()
        setupTicketsAdapter()
        loadEntityId()
        requestTicketInventory()
        observeTickets()
        observeDiscountedTickets()
        bindTosPolicy()
        bindTransactionLaw()
        setupStreamingButton()
        observeTotal()
        observeTotalQuantity()
        observeInitiateCheckout()
        setupListeners()
        trackScreenView()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupListeners() {
        binding.subtotalText.setOnClickListener {
            onContinueClicked()
        }

        // Continue stays enabled or disabled to match hasAddedTickets; collectLatest drops stale
        // values if a new one arrives mid-update.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ticketsViewModel.hasAddedTickets.collectLatest {
                    setContinueEnabled(it)
                }
            }
        }
    }

    private fun onContinueClicked() {
        // With no logged-in user, the authenticator opens first, and checkout starts only from
        // onActivityResultReceived on RESULT_OK.
        if (UserService.getInstance().user2 == null) {
            val intent = AuthenticatorActivity_.IntentBuilder_(requireContext())
                .withRequestCode(1)
                .withRequestType(1)
                .withAccountType(getString(R.string.account_type))
                .get()
            activityLauncher.launch(intent)
        } else {
            startCheckout()
        }
    }

    private fun setContinueEnabled(isEnabled: Boolean) {
        // The tint is switched together with isEnabled so the button also looks disabled when it
        // cannot be pressed.
        val color = if (isEnabled) R.color.azuki_blue else R.color.azuki_gray_light
        binding.subtotalText.apply {
            this.isEnabled = isEnabled
            this.backgroundTintList = ContextCompat.getColorStateList(requireContext(), color)
        }
    }

    private fun loadEntityId() {
        entityId = checkoutViewModel.entityId
    }

    /* Tickets Inventory */

    private fun requestTicketInventory() {
        // Unlike loadEntityId, this reads entityId straight from the view model as a string, so it
        // does not depend on the cached field.
        val entityId = checkoutViewModel.entityId.toString()
        val eventPassword = checkoutViewModel.eventPassword
        val attendanceId = checkoutViewModel.attendanceId
        val signature = checkoutViewModel.signature
        ticketsViewModel.fetchTickets(entityId, eventPassword, attendanceId, signature)
    }

    private fun observeTickets() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ticketsViewModel.ticketsInventory.collectLatest {
                    handleResource(it) { ticketsInventory ->
                        onInventoryLoaded(ticketsInventory)
                    }
                }
            }
        }
    }

    private fun setupTicketsAdapter() {
        // The second argument is true only when attendance is not verified, so it differs between
        // purchase and claim modes.
        ticketsAdapter = CheckoutTicketsRVAdapter(R.layout.list_item_checkout_tickets, !isAttendanceVerified()).apply {
            onUpdateQuantityListener = ::onUpdateTicketQuantity
        }

        binding.ticketList.adapter = ticketsAdapter
    }

    private fun onInventoryLoaded(
        ticketsInventory: TicketInventory,
    )  {
        applyInventory(ticketsInventory)
        checkoutViewModel.allowTicketTransfer = ticketsInventory.ticketingOptions.willAllowTicketTransfer
        // Tickets sort by their position in ticketsOrder, and ids absent from it get index -1 and
        // come first. Example: order [3, 1] with ids 1, 3, 5 gives 5, 3, 1; sortedBy is stable, so
        // ties keep inventory order.
        val tickets = ticketsInventory.tickets.sortedBy { ticketsInventory.ticketsOrder.indexOf(it.id.toInt()) }
        ticketsAdapter.setData(tickets)
        // A null per-transaction limit becomes Int.MAX_VALUE, which means no cap.
        ticketsAdapter.maxTicketsPerPurchase = ticketsInventory.ticketingOptions.maxTicketsPerTransaction ?: Int.MAX_VALUE
        // With an empty list, currency is left unset. currency is
        // lateinit and setTotalText reads it for any non-zero total, so a non-zero total depends
        // on this having run first.
        tickets.firstOrNull()?.currency?.let {
            currency = it
            checkoutViewModel.currency = it
        }

        refreshDateTime()
    }

    private fun applyInventory(
        ticketsInventory: TicketInventory
    ) {
        binding.emptyText.apply {
            // The promo code entry shows only when the inventory offers promo codes and the user
            // is buying, not claiming.
            isVisible = ticketsInventory.ticketingOptions.hasPromoCodes && !isAttendanceVerified()
            setOnClickListener {
                onPromoCodeClicked()
            }
        }
    }

    private fun updateTitle() {
        binding.toolbar.title = if (isAttendanceVerified()) getString(R.string.claim_ticket) else getString(R.string.select_tickets)
    }

    private fun setupStreamingButton() {
        binding.ticketsText.apply {
            // Both checks read the same Event object, since event was assigned from
            // checkoutViewModel.event; the info button shows only for online events streamed by
            // the Caldaro service.
            val isStreamingSupported = checkoutViewModel.event.locationType == LocationType.ONLINE &&
                    event.streamingService == StreamingService.CALDARO
            isVisible = isStreamingSupported
            setOnClickListener {
                showInfoDialog()
            }
        }
    }

    private fun showInfoDialog() {
        val message = getString(R.string.ticket_type_message) + "\n\n" + getString(R.string.streaming_specification)
        // The dialog has an empty title and joins the two messages with a blank line.
        AlertDialogUtil.showAlertDialog(requireContext(), "", message, null)
    }

    private fun bindTosPolicy() {
        // Claim mode and purchase mode bind different terms text resources.
        val tosPolicyTextId = if (isAttendanceVerified()) R.string.yt_with_credit_card_text else R.string.yt_with_phone_number_text
        RemoteConfigUtil.applyUpdateDates(requireContext(), binding.discountText, tosPolicyTextId)
    }

    private fun bindTransactionLaw() {
        val transactionLaw = checkoutViewModel.transactionLaw
        // The link is shown only when the value is non-blank and parses with a host. A value like
        // "terms" without a scheme has no host, so the text stays hidden.
        if (!transactionLaw.isNullOrBlank() && !Uri.parse(transactionLaw).host.isNullOrBlank()) {
            val html = getString(R.string.transaction_law_text, transactionLaw)
            binding.taxText.apply {
                // The HTML links are formatted into a spannable, and LinkMovementMethod makes them
                // tappable.
                val spannable = with(StringUtil) { html.formatHtmlLinks(requireContext()) }
                isVisible = true
                text = spannable
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /* Promo Code */

    private fun onPromoCodeClicked() {
        // The dialog gets the cached entityId and the event password, so loadEntityId must have
        // run before the user can tap this.
        val bundle = CheckoutPromoCodeDialogFragment_BundleBuilder()
            .setEventId(entityId.toString())
            .setEventPassword(checkoutViewModel.eventPassword)
            .get()
        // Shown on childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        CheckoutPromoCodeDialogFragment().apply { arguments = bundle }
            .show(childFragmentManager, null)
    }

    /* Tickets & Promo Code */

    private fun onUpdateTicketQuantity(ticketId: Int, quantity: Int) {
        ticketsViewModel.updateTicketQuantity(ticketId, quantity)
    }

    private fun observeTotal() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ticketsViewModel.total.collectLatest { total ->
                    setTotalText(total)
                }
            }
        }
    }

    private fun observeTotalQuantity() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The view model's quantity is copied to both the shared checkout state and the
                // adapter, which compares it against maxTicketsPerPurchase.
                ticketsViewModel.totalQuantity.collectLatest { total ->
                    checkoutViewModel.totalQuantity = total
                    ticketsAdapter.totalQuantity = total
                }
            }
        }
    }

    private fun observeDiscountedTickets() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ticketsViewModel.discountedTickets.collectLatest {
                    // The success block is empty, so a successful promo code payload triggers
                    // nothing in this fragment.
                    handleResource(it) { discountedTicketsPayload ->

                    }
                }
            }
        }
    }

    /* Order */

    private fun observeInitiateCheckout() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ticketsViewModel.initiateCheckoutRequest.collectLatest { resource ->
                    handleResource(resource) { initiate ->
                        checkoutViewModel.setupOrder(initiate.id, initiate.paymentMethods, initiate.totalAmount)
                        checkoutViewModel.selectedTickets = ticketsViewModel.tickets

                        trackTotalAmount(initiate.totalAmount)

                        // Falls back to form id 0 when inventory data is not available.
                        val formId = ticketsViewModel.ticketsInventory.value.data?.formId ?: 0
                        val navDestination = CheckoutTicketsFragmentDirections.actionRegisterBuyer(formId)
                        findNavController().navigate(navDestination)
                    }
                }
            }
        }
    }

    private fun trackTotalAmount(totalAmount: Double) {
        // Both analytics events are logged only when a currency code can be read from the first
        // ticket of the loaded inventory.
        ticketsViewModel.ticketsInventory.value.data?.tickets?.first()?.currency?.code?.let { code ->
            AnalyticsService.logBeginCheckout(currencyCode = code, totalAmount, event.id)

            val user = UserService.getInstance().user2
            AnalyticsService.logEvent("app_push_choose_tickets_continue", bundleOf(
                "event_id" to event.id,
                "user_id" to user?.id
            ))
        }
    }

    private fun setTotalText(total: Double) {
        // An exact zero shows the "free" text without reading currency; any other total needs
        // currency to have been set from the inventory. For example, 12.5 is formatted with that
        // currency's code.
        val text = if (total == 0.0) {
            getString(R.string.free)
        } else {
            CurrencyUtil.format(currency.code, total)
        }
        binding.totalAmount.text = text
    }

    /**
     * Attendance counts as verified only when both attendanceId and signature are non-null. This
     * flag picks claim mode or purchase mode for the title, terms text, promo code entry, adapter
     * flag and checkout call.
     */
    private fun isAttendanceVerified() = checkoutViewModel.attendanceId != null && checkoutViewModel.signature != null

    private fun startCheckout() {
        val attendanceId = checkoutViewModel.attendanceId
        val signature = checkoutViewModel.signature
        // Claim mode sends attendance id and signature; purchase mode sends only the entity id.
        // Both results arrive through initiateCheckoutRequest.
        if (attendanceId != null && signature != null) {
            ticketsViewModel.initiateClaimTicket(entityId, attendanceId, signature)
        } else {
            ticketsViewModel.initiateCheckout(entityId)
        }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // A cancelled or failed login leaves the user on this screen with no further action.
        if (result.resultCode == Activity.RESULT_OK) {
            // User has logged in & started checkout
            startCheckout()
        }
    }

    private fun openExternalTicketWebview() {
        val user = UserService.getInstance().toLegacyUser()
        // The external web view gets the event id and the legacy form of the current user.
        startActivity(ExternalTicketWebviewActivity_IntentBuilder(requireContext())
            .setEventId(event.id)
            .setUser(user)
            .get()
        )
        // The checkout activity is finished, so going back from the web view does not return to
        // this screen.
        requireActivity().finish()
    }

    private fun trackScreenView() {
        val bundle = bundleOf("screenName" to "Checkout Tickets")
        AnalyticsService.logScreenView(bundle)

        // Records the tickets step of checkout progress for this event, with no option value.
        AnalyticsService.logCheckoutProgress(CheckoutStep.TICKETS, null, event.id)
    }

    companion object
}
