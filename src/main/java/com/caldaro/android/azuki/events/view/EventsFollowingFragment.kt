/*
 * Shows the user's watched events as a paged RecyclerView list, with a footer for append loading
 * and errors, spacing between cards, and an empty view once paging ends with no items. initContent
 * builds the adapter, and it must run before onViewReady, because collectWatchedEvents submits
 * paging data to the lateinit eventsAdapter. Load state changes take two paths: a listener that
 * forwards errors and switches between the list and the empty view, and a flow collector that
 * handles the end of each refresh. reloadEvents restarts paging through the adapter.
 */
package com.caldaro.android.azuki.events.view

import app.adapter.SpacingItemDecoration
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.framework.recyclerview.LoadAndErrorStateAdapter
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import com.caldaro.android.azuki.utils.CaldaroExtensions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

@AndroidEntryPoint
class EventsFollowingFragment : Hilt_EventsFollowingFragment() {
    /**
     * Reading this before initContent assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var eventsAdapter: EventCardRecyclerViewAdapter

    private fun handleLoadStates(adapter: EventCardRecyclerViewAdapter, loadStates: CombinedLoadStates) {
        // Errors are forwarded on every load state update, before the visibility switch.
        PagingErrorHandler.handleLoadErrors(loadStates, this, viewModel)
        // The empty view is shown only when append is NotLoading, its endOfPaginationReached is
        // true and the adapter holds no items; any other state restores the list.
        if (loadStates.append is LoadState.NotLoading && loadStates.append.endOfPaginationReached && adapter.itemCount == 0) {
            binding.recyclerView.setVisibility(View.GONE)
            binding.emptyView.setVisibility(View.VISIBLE)
            binding.emptyText.setText(R.string.empty_favorites)
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.emptyView.setVisibility(View.GONE)
        }
    }

    // Key used to drop load state updates whose inner state did not change
    private fun extractLoadState(loadStates: CombinedLoadStates): LoadState {
        // Only the source refresh state is compared, so updates where only append or prepend
        // change never reach the collector.
        return loadStates.source.refresh
    }

    override fun initContent() {
        val recyclerView: RecyclerView = binding.recyclerView
        val adapter =
            EventCardRecyclerViewAdapter(true, 1).apply {
                setRecyclerViewClickListener(clickListener)
                addLoadStateListener { loadStates ->
                    handleLoadStates(this, loadStates)
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // A refresh first emits Loading, which sets loaded; the next distinct emission
                    // with refresh and append both NotLoading calls onResourceHandled, scrolls to
                    // the top and clears loaded, so this runs once per refresh.
                    loadStateFlow.distinctUntilChangedBy { extractLoadState(it) }.collectLatest { loadStates ->
                        if (loadStates.refresh is LoadState.Loading) {
                            loaded = true
                        } else if (loaded && loadStates.refresh is LoadState.NotLoading && loadStates.append is LoadState.NotLoading) {
                            onResourceHandled()
                            recyclerView.scrollToPosition(0)
                            loaded = false
                        }
                    }
                }
            }
        eventsAdapter = adapter
        // The RecyclerView holds the concatenated adapter, while eventsAdapter keeps the inner one
        // for submitData and refresh.
        recyclerView.adapter = adapter.withLoadStateFooter(LoadAndErrorStateAdapter())
        recyclerView.addItemDecoration(SpacingItemDecoration(top = CaldaroExtensions.dpToPx(16)))
    }

    override fun reloadEvents() {
        eventsAdapter.refresh()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.loadingView.visibility = View.GONE
    }

    override fun getPlatformTag(): String {
        return "pf-app-following"
    }

    override fun onViewReady() {
        super.onViewReady()
        startCollectors()
        // The loading view is hidden right after collection starts, without waiting for the first
        // page.
        hideLoading()
    }

    private fun startCollectors() {
        collectWatchedEvents()
    }

    private fun collectWatchedEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view lifecycle drops below CREATED and restarts if
            // it reaches CREATED again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getWatchedEvents().collect {
                    eventsAdapter.submitData(it)
                }
            }
        }
    }

    companion object
}
