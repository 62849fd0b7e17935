/*
 * Shows an event's tickets in a vertical list. The list first comes from the event itself. It is
 * then replaced by the tickets of each open session that the activity-scoped EventViewModel emits
 * as selected. The lateinit event must be assigned before onViewReady runs, or populateTickets
 * throws. Session collection runs only while the fragment is at least STARTED and restarts each
 * time it returns there.
 */
package com.caldaro.android.azuki.events.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldaro.android.azuki.databinding.FragmentEventTicketListBinding
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.viewmodel.EventViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EventTicketListFragment :
    Hilt_EventTicketListFragment<FragmentEventTicketListBinding>() {

    lateinit var event: Event

    private val viewModel: EventViewModel by activityViewModels()
    private val adapter = EventTicketListAdapter()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEventTicketListBinding {
        return FragmentEventTicketListBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()
        populateTickets()
        observeSelectedSession()
    }

    private fun populateTickets() {
        // Null tickets are treated as an empty list, which hides the list area.
        val tickets = event.tickets ?: emptyList()
        binding.ticketListArea.isVisible = tickets.isNotEmpty()
        // The layout manager and adapter are attached here, before the first data is set.
        binding.ticketList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@EventTicketListFragment.adapter
        }
        adapter.setData(tickets)

    }

    private fun observeSelectedSession() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A session whose status is not in OPEN_STATUSES is skipped, so the list keeps
                // whatever was last shown, either the event's tickets or those of an earlier open
                // session.
                viewModel.selectedSession.collect { session ->
                    if (!EventStatus.OPEN_STATUSES.contains(session.status)) return@collect
                    val tickets = session.tickets
                    adapter.setData(tickets)
                    binding.ticketListArea.isVisible = tickets.isNotEmpty()
                }
            }
        }
    }


    companion object {
        /**
         * Only arguments are set here; the event field stays unassigned until something reads them
         * back.
         */
        fun newInstance(event: Event): EventTicketListFragment {
            return EventTicketListFragment().apply {
                arguments = EventTicketListFragment_BundleBuilder().event(event).get()
            }
        }
    }
}
