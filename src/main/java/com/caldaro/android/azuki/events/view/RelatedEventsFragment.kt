/*
 * Shows a paged list of event cards related to one event, loaded through the activity-scoped
 * EventViewModel. newInstance stores the event id in the arguments, and the lateinit eventId field
 * must hold it before observeRelatedEvents reads it, or that read throws. onViewReady builds the
 * adapter before it starts collecting, because each collected page is submitted to that adapter.
 * Tapping a card opens the event screen with a slide transition.
 */
package com.caldaro.android.azuki.events.view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentRelatedEventsBinding
import com.caldaro.android.azuki.events.viewmodel.EventViewModel
import com.caldaro.android.azuki.framework.recyclerview.LoadAndErrorStateAdapter
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

@AndroidEntryPoint
class RelatedEventsFragment :
    Hilt_RelatedEventsFragment<FragmentRelatedEventsBinding>() {

    /**
     * Scoped to the host activity, so the same instance is shared with that activity's other
     * fragments and is also handed to PagingErrorHandler.
     */
    private val eventViewModel: EventViewModel by activityViewModels()

    lateinit var eventId: String

    private lateinit var relatedEventsAdapter: EventCardRecyclerViewAdapter

    private val eventClickListener = object : OnClickRecyclerViewListener {
        override fun onItemClick(view: View, args: Bundle) {
            // The card's bundle carries the id as a string: the !! throws if EVENT_ID is missing,
            // and toInt below throws if it is not numeric.
            val eventId = args.getString("EVENT_ID")!!
            val order = args.getInt("ORDER")
            val eventIntent =
                EventActivity_IntentBuilder(requireContext())
                    .putEventId(eventId.toInt())
                    .putFeatureOrder(order)
                    .putPlatformFeatureTag("pf-app-related-events")
                    .get()
            startActivity(eventIntent)
            // From API 34 the transition is set through overrideActivityTransition; older versions
            // use the deprecated overridePendingTransition with the same two animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requireActivity().overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.slide_in_left,
                    R.anim.slide_out_left)
            } else {
                @Suppress("DEPRECATION")
                requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        setupAdapter()
        observeRelatedEvents()
    }

    private fun setupAdapter() {
        binding.eventList.run {
            val cardrecyclerViewAdapter =
                EventCardRecyclerViewAdapter(true, 0)
            cardrecyclerViewAdapter.setRecyclerViewClickListener(eventClickListener)
            cardrecyclerViewAdapter.addLoadStateListener { loadStates ->
                PagingErrorHandler.handleLoadErrors(loadStates, this@RelatedEventsFragment, eventViewModel)
                // The container is hidden only when refresh has finished, append has reached the
                // end and the adapter holds no items. For example, NotLoading, end reached and
                // itemCount 0 hides it, while one item or a refresh still loading keeps it
                // visible.
                binding.container.isVisible = !(loadStates.refresh is LoadState.NotLoading
                        && loadStates.append.endOfPaginationReached
                        && cardrecyclerViewAdapter.itemCount == 0)
            }
            relatedEventsAdapter = cardrecyclerViewAdapter
            // The RecyclerView gets a wrapper that adds a load-state footer, while
            // relatedEventsAdapter keeps the inner adapter so submitData reaches the paged list
            // itself.
            setAdapter(cardrecyclerViewAdapter.withLoadStateFooter(LoadAndErrorStateAdapter()))
        }
    }

    private fun observeRelatedEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again on return,
            // calling getEventCardPages for eventId afresh each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventViewModel
                    .getEventCardPages(eventId)
                    .collect { pagingData ->
                        relatedEventsAdapter.submitData(pagingData)
                    }
            }
        }
    }

    companion object {
        fun newInstance(
            eventId: String
        ): RelatedEventsFragment {
            return RelatedEventsFragment().apply {
                // Stores eventId under the key that inject reads back.
                arguments = RelatedEventsFragment_BundleBuilder()
                    .withEventId(eventId)
                    .get()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRelatedEventsBinding {
        return FragmentRelatedEventsBinding.inflate(inflater, container, false)
    }
}
