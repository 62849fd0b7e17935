/*
 * Shows the user's hosted events as a paged list, and shows an empty view with a help link when
 * loading ends with no items. initContent builds the paging adapter, wires its load-state listener
 * and a refresh collector, then stores it in the eventsAdapter field. onViewReady then starts
 * feeding the view model's paging data into that adapter. The refresh collector uses the shared
 * loaded flag to notice a finished reload, report it through onResourceHandled and scroll to the
 * top.
 */
package com.caldaro.android.azuki.events.view

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.FragmentEventsBinding
import com.caldaro.android.azuki.framework.recyclerview.LoadAndErrorStateAdapter
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import com.caldaro.android.azuki.utils.CaldaroExtensions
import dagger.hilt.android.AndroidEntryPoint
import app.adapter.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EventsHostingFragment : Hilt_EventsHostingFragment() {
    var user: User? = null

    /**
     * Assigned at the end of initContent, so reloadEvents and the data collector need initContent
     * to have run first, or the lateinit read throws.
     */
    private lateinit var eventsAdapter: EventHostingRecyclerViewAdapter

    override fun getPlatformTag(): String {
        return "pf-app-hosting"
    }

    override fun onViewReady() {
        super.onViewReady()
        observeLifecycleState()
    }

    override fun initContent() {
        val binding = binding as FragmentEventsBinding?
        val eventsListView = binding!!.recyclerView
        val eventsAdapter = EventHostingRecyclerViewAdapter()
        eventsAdapter.setRecyclerViewClickListener(clickListener)
        // Runs on every load-state change: errors go to PagingErrorHandler first, then either the
        // list or the empty view is shown.
        eventsAdapter.addLoadStateListener { loadStates: CombinedLoadStates ->
            PagingErrorHandler.handleLoadErrors(loadStates, this, viewModel)
            // The empty state needs all three conditions: append is idle, no pages remain and
            // there are zero items. If pages remain or any item has loaded, the list is shown
            // instead.
            if (loadStates.append is LoadState.NotLoading
                && loadStates.append.endOfPaginationReached
                && eventsAdapter.itemCount == 0
            ) {
                this@EventsHostingFragment.binding!!.recyclerView.visibility = View.GONE
                this@EventsHostingFragment.binding!!.emptyView.visibility = View.VISIBLE
                this@EventsHostingFragment.binding!!.emptyText.setText(R.string.no_hosting_events)
                showHelpLink()
            } else {
                this@EventsHostingFragment.binding!!.recyclerView.visibility = View.VISIBLE
                this@EventsHostingFragment.binding!!.emptyView.visibility = View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            eventsAdapter.loadStateFlow
                .distinctUntilChangedBy { loadStates: CombinedLoadStates ->
                    loadStates.source.refresh
                }
                .collectLatest { loadStates: CombinedLoadStates ->
                    if (loadStates.refresh is LoadState.Loading) {
                        // Marks that a refresh has started, so the next idle state counts as a
                        // finished reload rather than a quiet first emission.
                        loaded = true
                    } else if (loaded
                        && loadStates.refresh is LoadState.NotLoading
                        && loadStates.append is LoadState.NotLoading
                    ) {
                        onResourceHandled()

                        // Jump back to the top once a reload has finished
                        eventsListView.scrollToPosition(0)
                        // Cleared so that later idle emissions don't report or scroll again until
                        // another refresh begins.
                        loaded = false
                    }
                }
        }

        this.eventsAdapter = eventsAdapter
        // The footer adapter adds loading and error rows after the last page.
        eventsListView.adapter =
            eventsAdapter.withLoadStateFooter(LoadAndErrorStateAdapter())
        eventsListView.addItemDecoration(
            SpacingItemDecoration(
                top = CaldaroExtensions.dpToPx(16)
            )
        )
    }

    override fun reloadEvents() {
        eventsAdapter.refresh()
    }

    fun showHelpLink() {
        val helpLinkView = binding!!.helpLink
        helpLinkView.visibility = View.VISIBLE
        helpLinkView.setOnClickListener {
            val helpLink = this@EventsHostingFragment.getString(R.string.hosting_help_link)
            val helpLinkUri = Uri.parse(helpLink)
            startActivity(Intent(Intent.ACTION_VIEW, helpLinkUri))
            // Analytics is logged only when a user was passed in; the link opens either way.
            if (user != null) {
                AnalyticsService.logHostingUser(user!!.id.toString())
            }
        }
    }

    private fun observeLifecycleState() {
        launchViewStateCollector()
    }

    private fun launchViewStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and restarts when it
            // returns there, each time submitting the newest paging data.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getEventHosting().collect { pagingData ->
                    eventsAdapter.submitData(pagingData)
                }
            }
        }
    }

    companion object
}
