/*
 * Shows a group's upcoming and past events in two paged lists, with a pull-to-refresh, a "load
 * more" action for past events, and navigation to an event's detail screen on tap. onViewReady
 * fixes the order of calls. It first requests the group details and starts the view model
 * collectors. It then builds both adapters, which registers their load-state listeners and
 * combined flows. Finally it wires the action click and starts feeding PagingData into the
 * adapters. groupId, the two lateinit adapters and the activity-scoped GroupViewModel are the
 * state these steps share, so the adapters must exist before anything reads them.
 */
package com.caldaro.android.azuki.group.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.request.Response
import com.caldaro.android.azuki.databinding.FragmentGroupEventBinding
import com.caldaro.android.azuki.events.data.EventCard
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.events.view.EventCardRecyclerViewAdapter
import com.caldaro.android.azuki.framework.recyclerview.LoadAndErrorStateAdapter
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel
import com.caldaro.android.azuki.utils.CaldaroExtensions
import dagger.hilt.android.AndroidEntryPoint
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import app.adapter.SpacingItemDecoration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupEventFragment :
    Hilt_GroupEventFragment<FragmentGroupEventBinding>() {

    /**
     * activityViewModels scopes the view model to the host activity, so this instance is shared
     * with the activity and its other fragments, and it outlives this fragment's view.
     */
    private val viewModel: GroupViewModel by activityViewModels()

    /**
     * Both adapters are assigned in setupAdapters. onRefresh, observeShowAction and
     * observeLoadErrors read them, so reading them before setupAdapters runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var upcomingEventsAdapter: EventCardRecyclerViewAdapter
    private lateinit var pastEventsAdapter: EventCardRecyclerViewAdapter

    /**
     * Every view model call here passes this id, so it must be set before onViewReady; otherwise
     * the loads use 0.
     */
    var groupId: Int = 0

    /**
     * Each call adds another decoration, so it must run once per RecyclerView; the two create
     * methods do exactly that.
     */
    private fun addSpacingDecoration(recyclerView: RecyclerView) {
        // Negative vertical offsets cancel the default section spacing
        val verticalOffset = -resources.getDimensionPixelSize(2131165335)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                itemSpacing,
                itemSpacing,
                verticalOffset,
                verticalOffset,
                true
            )
        )
    }

    /**
     * Both adapters share this listener, so upcoming and past cards open the detail screen the
     * same way.
     */
    private val eventClickListener = object : OnClickRecyclerViewListener {
        override fun onItemClick(view: View, args: Bundle) {
            // The !! throws if the bundle lacks EVENT_ID, and toInt() throws NumberFormatException
            // unless the string is a decimal integer, for example "42" becomes 42.
            val eventId = args.getString("EVENT_ID")!!
            // getInt yields 0 when ORDER is absent.
            val order = args.getInt("ORDER")
            val eventActivityIntent = EventActivity_IntentBuilder(requireContext())
                .putEventId(eventId.toInt())
                .putFeatureOrder(order)
                .putPlatformFeatureTag("pf-app-pod-detail")
                .get()
            startSlideTransition(eventActivityIntent, true)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGroupEventBinding {
        // Passing false leaves attaching the view to the fragment machinery rather than to
        // container.
        return FragmentGroupEventBinding.inflate(inflater, container, false)
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * The adapters are created before observeEvents, because observeEvents submits data into them.
     */
    override fun onViewReady() {
        super.onViewReady()
        loadGroup()
        observeViewModelState()
        setupAdapters()
        setupActionClick()
        observeEvents()
    }

    /**
     * The two lists refresh differently: past events are reloaded through the view model, while
     * upcoming events re-run their paging source via adapter.refresh().
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModel.loadInitialPastEvents(groupId)
        upcomingEventsAdapter.refresh()
    }

    companion object {
        /**
         * The value is computed once, on first access of the companion, and reused for every list.
         */
        private val itemSpacing = CaldaroExtensions.dpToPx(8)
    }

    /**
     * Setup adapters for upcoming and past events RecyclerViews.
     */
    private fun setupAdapters() {
        // observeLoadErrors and observeShowAction below read both fields, so they must run after
        // both assignments.
        upcomingEventsAdapter = createUpcomingEventsAdapter()
        pastEventsAdapter = createPastEventsAdapter()

        observeLoadErrors()
        observeShowAction()
    }

    private fun createPastEventsAdapter(): EventCardRecyclerViewAdapter {
        val adapter = EventCardRecyclerViewAdapter(false, 1)
        adapter.setRecyclerViewClickListener(eventClickListener)
        // Unlike the upcoming list, this list has no load-state footer; its loading and error
        // display go through the section's own flags.
        binding.pastEventSection.recyclerView.adapter = adapter
        addSpacingDecoration(binding.pastEventSection.recyclerView)
        observePastLoadStates(adapter)
        return adapter
    }

    /**
     * Create and configure upcoming events adapter.
     */
    private fun createUpcomingEventsAdapter(): EventCardRecyclerViewAdapter {
        val adapter = EventCardRecyclerViewAdapter(false, 1)
        adapter.setRecyclerViewClickListener(eventClickListener)

        val footerAdapter = LoadAndErrorStateAdapter(
            getString(2132083158)
        )
        // retry() re-attempts the load that failed, which lets the footer's retry button recover
        // an append error.
        footerAdapter.onClickRetry = { adapter.retry() }

        // withLoadStateFooter wraps both adapters in a ConcatAdapter, so the RecyclerView's
        // adapter is not the EventCardRecyclerViewAdapter itself.
        binding.upcomingEventSection.recyclerView.adapter = adapter.withLoadStateFooter(footerAdapter)
        addSpacingDecoration(binding.upcomingEventSection.recyclerView)

        observeUpcomingLoadStates(adapter)

        return adapter
    }

    /**
     * Observe loading states for past events.
     */
    private fun observePastLoadStates(adapter: EventCardRecyclerViewAdapter) {
        // The listener is never removed, so it lives as long as the adapter.
        adapter.addLoadStateListener { loadStates ->
            handlePastLoadStates(adapter, loadStates)
        }
    }

    /**
     * Observe loading states for upcoming events.
     */
    private fun observeUpcomingLoadStates(adapter: EventCardRecyclerViewAdapter) {
        adapter.addLoadStateListener { loadStates ->
            handleUpcomingLoadStates(adapter, loadStates)
        }
    }

    /**
     * Handle past events load states.
     */
    private fun handlePastLoadStates(adapter: EventCardRecyclerViewAdapter, loadStates: CombinedLoadStates) {
        PagingErrorHandler.handleLoadErrors(loadStates, this@GroupEventFragment, viewModel)

        // isIdle holds only when no load is in progress; the bar shows while any refresh, prepend
        // or append is running.
        binding.pastEventSection.progressBar.visibility = if (loadStates.isIdle) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // During the first load itemCount is 0 but the states are not idle, so the empty state
        // stays false until loading settles with no items.
        binding.isEmptyPastEvent = loadStates.isIdle && adapter.itemCount == 0

        // This writes the same loading-more flag that the isLoading collector in
        // observeViewModelState writes, so whichever runs last decides what is shown.
        updateLoadingMore(loadStates)
    }

    /**
     * Handle upcoming events load states.
     */
    private fun handleUpcomingLoadStates(adapter: EventCardRecyclerViewAdapter, loadStates: CombinedLoadStates) {
        PagingErrorHandler.handleLoadErrors(loadStates, this@GroupEventFragment, viewModel)

        val isEmpty = loadStates.isIdle && adapter.itemCount == 0
        binding.isEmptyUpcomingEvent = isEmpty
        binding.upcomingEventSection.emptyIcon.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Update loading more state based on load states.
     */
    private fun updateLoadingMore(loadStates: CombinedLoadStates) {
        val isLoading = !loadStates.isIdle
        binding.pastEventSection.setIsLoadingMore(isLoading)
    }

    /**
     * Load the user's details for this group.
     */
    private fun loadGroup() {
        viewModel.loadUserGroupDetails(groupId)
    }

    /**
     * Collect paging data from a Flow and submit it to the adapter.
     */
    private suspend fun collectPagingFlow(
        eventsFlow: Flow<PagingData<EventCard>>,
        adapter: EventCardRecyclerViewAdapter
    ) {
        // submitData suspends until the next PagingData arrives, so this call returns only when
        // the flow completes or the collecting coroutine is cancelled.
        eventsFlow.collect { pagingData ->
            adapter.submitData(pagingData)
        }
    }

    /**
     * Observe and show/hide action if needed based on adapter states.
     */
    private fun observeShowAction() {
        // There is no repeatOnLifecycle here, so this collects until the view is destroyed,
        // including while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only after both sources have emitted once, and again on each later
            // emission. For example, an idle past list with hasMorePastEvents false hides the
            // action.
            combine(
                pastEventsAdapter.loadStateFlow,
                viewModel.hasMorePastEvents
            ) { loadStates, hasMorePastEvents ->
                loadStates.isIdle && hasMorePastEvents
            }.collect { isVisible ->
                updateShowAction(isVisible)
            }
        }
    }

    /**
     * Suspend function to perform the actual UI update.
     */
    private suspend fun updateShowAction(show: Boolean) {
        binding.pastEventSection.setShowAction(show)
    }

    /**
     * Mark resources as handled once neither list is refreshing.
     */
    private fun observeLoadErrors() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only refresh states count here; append or prepend loading leaves isRefreshing false.
            combine(
                upcomingEventsAdapter.loadStateFlow,
                pastEventsAdapter.loadStateFlow
            ) { upcoming, past ->
                val isRefreshing = upcoming.refresh is LoadState.Loading ||
                        past.refresh is LoadState.Loading
                isRefreshing
            }.collect { isRefreshing ->
                handleLoadErrorState(isRefreshing)
            }
        }
    }

    private suspend fun handleLoadErrorState(isRefreshing: Boolean) {
        // Nothing deduplicates the values, so onResourceHandled runs on every false emission,
        // including repeats caused by unrelated load-state changes.
        if (!isRefreshing) {
            onResourceHandled()
        }
    }

    /**
     * Observe ViewModel state changes.
     */
    private fun observeViewModelState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first empty text is set on every emission. It is replaced only when the
                // response has data and handleResource invokes the block, so a null response keeps
                // the first text.
                viewModel.userGroupDetails.collect { response ->
                    binding.upcomingEventSection.setEmptyText(
                        getString(2132083054)
                    )
                    if (response?.data != null) {
                        handleResource(response) { userGroupDetails ->
                            binding.upcomingEventSection.setEmptyText(
                                getString(2132083055)
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.group.collect { groupResponse ->
                    if (groupResponse is Response.Success) {
                        val groupData = groupResponse.data
                        groupData?.let {
                            val stats = it.stats
                            stats?.let {
                                binding.upcomingEventSection.emptyIcon.text = it.upcomingEvents.toString()
                                binding.pastEventSection.emptyIcon.text = it.pastEvents.toString()
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This shares the loading-more flag with updateLoadingMore, which is driven by the
                // past adapter's load states.
                viewModel.isLoading.collect { isLoading ->
                    binding.pastEventSection.setIsLoadingMore(isLoading)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pastEventsError.collect { hasError ->
                    binding.pastEventSection.setHasError(hasError)

                    // The click listener is set only on a true emission; a later true emission
                    // replaces it with an equivalent one.
                    if (hasError) {
                        binding.pastEventSection.errorDetail.setOnClickListener { view ->
                            retryLoad(view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Load past events and submit the paging data of both lists to their adapters.
     */
    private fun observeEvents() {
        // This runs on every onViewReady, so recreating the view reloads past events from the
        // first page.
        viewModel.loadInitialPastEvents(groupId)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both child collections are cancelled when the view stops and relaunched when it
            // starts, which calls getUpcomingEventsFlow and getPastEventsFlow again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate launches are needed because each collection suspends indefinitely; run
                // in sequence, the past list would never receive data.
                launch {
                    collectPagingFlow(
                        eventsFlow = viewModel.getUpcomingEventsFlow(groupId),
                        adapter = upcomingEventsAdapter
                    )
                }

                launch {
                    collectPagingFlow(
                        eventsFlow = viewModel.getPastEventsFlow(groupId),
                        adapter = pastEventsAdapter
                    )
                }
            }
        }
    }

    /**
     * Setup action click listeners.
     */
    private fun setupActionClick() {
        binding.pastEventSection.actionView.setOnClickListener { view ->
            onActionClick(view)
        }
    }

    /**
     * The error retry and the action click both make the same loadMorePastEvents request for the
     * current group.
     */
    private fun retryLoad(@Suppress("unused") view: View) {
        viewModel.loadMorePastEvents(groupId)
    }

    private fun onActionClick(@Suppress("unused") view: View) {
        viewModel.loadMorePastEvents(groupId)
    }
}
