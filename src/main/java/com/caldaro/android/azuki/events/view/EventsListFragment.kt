/*
 * Abstract base fragment that shows a swipe-to-refresh list of events, leaving content setup,
 * reloading and a platform tag to subclasses. When the view is ready it calls initContent and then
 * wires the swipe gesture to onRefresh, which calls reloadEvents. The shared clickListener opens
 * the event screen through a result launcher. An OK result from that screen shows the loading
 * state and reloads the list.
 */
package com.caldaro.android.azuki.events.view

import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentEventsBinding
import com.caldaro.android.azuki.events.viewmodel.EventsListViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * A fragment representing a list of Items.
 */
@AndroidEntryPoint
abstract class EventsListFragment :
    Hilt_EventsListFragment<FragmentEventsBinding>() {

    /**
     * Runs from onViewReady before the refresh listener is attached, so subclasses can set up
     * adapters here.
     */
    abstract fun initContent()

    /**
     * Passed to the event screen as its platform feature tag on every item click.
     */
    abstract fun getPlatformTag(): String

    protected val viewModel: EventsListViewModel by viewModels()

    protected var loaded: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEventsBinding {
        return FragmentEventsBinding.inflate(inflater, container, false)
    }

    /**
     * The swipe container is both the loading container and the swipe layout, so one view drives
     * both roles.
     */
    override val loadingContainer: ViewGroup get() {
        return binding.swipeContainer
    }

    override val progressBar: ProgressBar get() {
        return binding.progressBar
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        return binding.swipeContainer
    }

    override fun onViewReady() {
        super.onViewReady()
        initContent()
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.swipeContainer.setOnRefreshListener { this.onRefresh() }
    }

    override fun onRefresh() {
        reloadEvents()
    }

    abstract fun reloadEvents()

    protected val clickListener = object : OnClickRecyclerViewListener{
        override fun onItemClick(view: View, args: Bundle) {
            // The bundle must hold "EVENT_ID" as a digit string: a missing key fails on !!, and a
            // non-numeric value fails in toInt.
            val eventId = args.getString("EVENT_ID")!!
            val order = args.getInt("ORDER")
            val intent = EventActivity_IntentBuilder(requireContext())
                .putEventId(eventId.toInt())
                .putFeatureOrder(order)
                .putPlatformFeatureTag(getPlatformTag())
                .get()
            activityLauncher.launch(intent)
            // On API 34 and above the open transition is set with overrideActivityTransition;
            // older versions use overridePendingTransition with the same slide animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requireActivity().overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            } else {
                requireActivity().overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                );
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created.
     * clickListener only reads it at click time, so the later declaration is fine.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResult(result)
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK triggers a reload; a cancelled return leaves the list as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            showLoading()
            reloadEvents()
        }
    }

    companion object
}
