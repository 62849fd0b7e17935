/*
 * Shows a user's tickets for one event in two sections, tickets that can be transferred and
 * transfers still pending, and lets the user start or cancel a transfer. A tap records the chosen
 * attendance id and then calls the view model. Results come back through collected flows, which
 * rebuild the list, share a claim URL or show a cancel notice. The share chooser runs through an
 * activity-result launcher, and returning from it reloads the list. Transferred and canceled ids
 * build up during the visit and are returned to the caller as the result when the user leaves.
 */
package com.caldaro.android.azuki.tickets.transfer.view

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.databinding.ActivityTransferableTicketBinding
import com.caldaro.android.azuki.tickets.data.Attendance
import com.caldaro.android.azuki.tickets.transfer.OnTransferableTicketClickListener
import com.caldaro.android.azuki.tickets.transfer.TransferableTicketListItem
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel
import com.caldaro.android.azuki.utils.AlertDialogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TransferableTicketActivity : Hilt_TransferableTicketActivity() {

    /**
     * Inflated first in initialize because super.initialize and the loading, progress and refresh
     * getters below all read it.
     */
    override lateinit var binding: ActivityTransferableTicketBinding
    private lateinit var transferableTicketsAdapter: TransferableTicketItemAdapter

    /**
     * These ids reach the view model through toString(), so an unset id is sent as the text
     * "null".
     */
    var userId: Int? = null
    var eventId: Int? = null
    var eventName: String? = null
    private var transferableTickets: List<Attendance> = emptyList()
    private var pendingTickets: List<Attendance> = emptyList()
    /**
     * Shared between steps: a tap sets it, then the transfer confirmation and the cancel-result
     * collector read it later. A second tap before a cancel result arrives changes which id is
     * recorded.
     */
    private var selectedAttendanceId: Int = 0

    private val viewModel: TransferableTicketViewModel by viewModels()
    /**
     * Holds transferTicketInfo ids from successful transfers, while canceledIds holds attendance
     * ids. Both are ArrayLists, so a repeated success adds a duplicate.
     */
    private val transferredIds = arrayListOf<Int>()
    private val canceledIds = arrayListOf<Int>()

    /**
     * updateList uses the adapter created in setupRecyclerView, so list emissions must not be
     * handled before that call completes.
     */
    override fun initialize() {
        binding = ActivityTransferableTicketBinding.inflate(layoutInflater)
        super.initialize()
        setupToolbar()
        setupBackHandler()
        loadTransferableTickets()
        observeViewModel()
        setupRecyclerView()
    }

    override val loadingContainer: ViewGroup
        get() = binding.root

    override val progressBar: ProgressBar
        get() = binding.progressBar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * A pull-to-refresh requests both lists again after the base class handles the gesture.
     */
    override fun onRefresh() {
        super.onRefresh()
        loadTransferableTickets()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the result API requires. The result code is ignored, so any return from the chooser reloads
     * the list.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadTransferableTickets()
        }

    private fun shareClaimUrl(url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.transferred_ticket_share_subject, eventName)
        )
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.transferred_ticket_share_url_format, eventName, url)
        )
        // The chooser wraps the plain-text send intent, and its title reuses the screen title.
        val shareIntent = Intent.createChooser(
            intent,
            getText(R.string.transfer_my_ticket_title)
        )
        activityLauncher.launch(shareIntent)
    }

    private fun showCancelSuccess() {
        AlertDialogUtil.showAlertDialog(
            this,
            "",
            getString(R.string.transferred_ticket_cancel_dialog_message),
            { _, _ -> loadTransferableTickets() },
        )
    }

    private fun showTransferDialog() {
        AlertDialogUtil.showConfirmDialog(
            this,
            getString(R.string.transfer_my_ticket_title),
            getString(R.string.transferred_ticket_tranfer),
            getString(R.string.transferred_ticket_transfer_ticket_btn),
            { _, _ ->
                transferSelectedTicket()

                // Logged right after the request is sent and before its result arrives, so a
                // failed transfer is still counted.
                val bundle = Bundle().apply {
                    putString("event_id", eventId.toString())
                    putString("user_id", userId.toString())
                }
                AnalyticsService.logEvent(
                    "app_transfer_ticket", bundle
                )

            },
        )
    }

    private fun transferSelectedTicket() {
        viewModel.transferTicket(eventId.toString(), selectedAttendanceId)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadTransferableTickets() {
        viewModel.loadTransferableTickets(
            userId = userId.toString(),
            eventId = eventId.toString()
        )
    }

    /**
     * The three list collectors restart each time the activity reaches STARTED. The transfer and
     * cancel collectors sit outside repeatOnLifecycle and keep running until lifecycleScope ends.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The success block is empty, so only handleResource's own handling applies to
                    // this flow.
                    viewModel.transferTickets.collect { resource ->
                        handleResource(resource) {
                        }
                    }
                }

                launch {
                    // Each list is stored before the rebuild, so either emission redraws both
                    // sections from their latest values.
                    viewModel.transferableTicketsList.collect { ticketList ->
                        transferableTickets = ticketList
                        updateList()
                    }
                }

                launch {
                    viewModel.pendingTicketsList.collect { ticketList ->
                        pendingTickets = ticketList
                        updateList()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.transferResult.collect { resource ->
                handleResource(resource) {
                    // When transferTicketInfo is missing, nothing is recorded or shared.
                    val ticketTransferInfo = resource.data?.transferTicketInfo
                    ticketTransferInfo?.let {
                        val transferTicketInfoId = it.id
                        transferredIds.add(transferTicketInfoId)
                        shareClaimUrl(it.claimUrl)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.cancelTransferTicketResult.collect { resource ->
                handleResource(resource) {
                    // Records whichever attendance is selected when the result arrives, not when
                    // the cancel was requested.
                    canceledIds.add(selectedAttendanceId)
                    showCancelSuccess()
                }
            }
        }
    }

    /**
     * The list is built section by section. For example, two transferable tickets and one pending
     * ticket give a header, two rows, a header and one row, which is five items. When both lists
     * are empty, the adapter receives an empty list and no headers.
     */
    private fun updateList() {
        val items = mutableListOf<TransferableTicketListItem>()

        if (transferableTickets.isNotEmpty()) {
            items.add(
                TransferableTicketListItem.Header(
                    getString(
                        R.string.transfer_my_ticket_title
                    )
                )
            )
            items.addAll(transferableTickets.map { TransferableTicketListItem.TransferableTicketItem(it) })
        }

        if (pendingTickets.isNotEmpty()) {
            items.add(
                TransferableTicketListItem.Header(
                    getString(
                        R.string.transferred_ticket_pending_list_header
                    )
                )
            )
            items.addAll(pendingTickets.map { TransferableTicketListItem.TransferableTicketItem(it) })
        }

        transferableTicketsAdapter.setData(items)
    }

    private fun setupRecyclerView() {
        transferableTicketsAdapter = TransferableTicketItemAdapter().apply {
            // A transferable ticket opens a confirmation first, while a pending ticket's action
            // cancels right away with no dialog.
            attendanceClickListener = object : OnTransferableTicketClickListener {

                override fun onTicketClick(transferableTicket: Attendance) {
                    selectedAttendanceId = transferableTicket.id
                    showTransferDialog()
                }

                override fun onTicketTransfer(pendingTicket: Attendance) {
                    selectedAttendanceId = pendingTicket.id
                    cancelSelectedTransfer()
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TransferableTicketActivity)
            adapter = transferableTicketsAdapter
        }
    }


    private fun cancelSelectedTransfer() {
        viewModel.cancelTransferTicket(eventId.toString(), selectedAttendanceId)
    }

    private fun setupBackHandler() {
        // The callback is always enabled, so every back press, including the toolbar's navigation,
        // returns both id lists with RESULT_OK.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val resultIntent = Intent().apply {
                    putIntegerArrayListExtra("TRANSFERRED", transferredIds)
                    putIntegerArrayListExtra("CANCELED", canceledIds)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        })
    }
}
