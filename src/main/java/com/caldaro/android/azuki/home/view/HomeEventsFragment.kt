/*
 * Renders the home screen's discovery modules in a recycler view, driven by flows from a
 * HomeViewModel shared with the host activity. onViewReady builds the adapter first and then
 * starts collectors for the selected location, the auto location, the module list and the
 * per-module event cards. Each collector runs while the view lifecycle is at least CREATED, and
 * collectLatest drops work on a value once a newer one arrives. The last module list is kept so
 * that card responses, keyed by module id, can be matched back to a module to remove or insert it.
 * An empty or failed module list shows a footer message with a tappable link, and loading shows a
 * skeleton over listRecyclerView unless a swipe refresh is already running.
 */
package com.caldaro.android.azuki.home.view

import com.faltenreich.skeletonlayout.Skeleton
import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.request.Response
import com.faltenreich.skeletonlayout.applySkeleton
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.databinding.FragmentHomeEventsBinding
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel
import com.caldaro.android.azuki.network.ApiError
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeEventsFragment : Hilt_HomeEventsFragment<FragmentHomeEventsBinding>() {

    private val homeViewModel: HomeViewModel by activityViewModels()

    private lateinit var discoveryModuleAdapter: DiscoveryModuleAdapter
    /**
     * Created on each skeleton pass in showLoading and restored in onResourceHandled; it stays
     * null if loading never drew a skeleton, hence the safe calls.
     */
    internal var skeletonView: Skeleton? = null
    /**
     * The last module list delivered with data, used only to look up modules by id. While it is
     * null, card responses are still pushed, but no module is removed or inserted.
     */
    private var discoveryModules: List<DiscoveryModule>? = null

    /**
     * The launcher is registered in a property initializer, before the fragment is created, as the
     * activity result API requires. The callback shows the endpoint toast only on RESULT_OK.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        showApiEndpointToast(result.resultCode)
    }

    /**
     * Hooks for the base class's loading handling: the swipe layout, no progress bar, and the
     * events list as the loading container.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout
    override val progressBar: ProgressBar? get() = null
    override val loadingContainer: ViewGroup get() = binding.eventsRecyclerView

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeEventsBinding {
        return FragmentHomeEventsBinding.inflate(inflater, container, false)
    }

    /**
     * setupAdapter must run before any collector starts, because each collector touches the
     * lateinit adapter and would throw if it were still unset.
     */
    override fun onViewReady() {
        super.onViewReady()
        setupAdapter()
        setupLocationClickListener()
        observeSelectedLocation()
        hideConfigButton()
        observeAutoLocation()
        observeDiscoveryModules()
        observeModuleEventCards()
    }

    private fun observeModuleEventCards() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only resources that changed since the last emission are pushed to the adapter
            var lastCards: Map<Int, Response<List<HomeEventCard>>> = emptyMap()
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The map holds one response per module id, and any change to it re-runs this
                // block.
                homeViewModel.moduleEventCards.collectLatest { cards ->
                    if (cards.isEmpty()) {
                        // An empty map clears every card, and resetting lastCards means each
                        // module's next response is pushed again: each row asks for its cards anew.
                        discoveryModuleAdapter.clearCaches()
                        // The "event_cards" payload goes out with the change for every row
                        // currently in the adapter.
                        discoveryModuleAdapter.notifyItemRangeChanged(0, discoveryModuleAdapter.itemCount, "event_cards")
                        lastCards = emptyMap()
                    } else {
                        for ((moduleId, response) in cards) {
                            // This is an identity check, not equality. For example, going from {1:
                            // A, 2: B} to {1: A, 2: C} pushes only module 2, because A is the same
                            // object both times.
                            if (lastCards[moduleId] === response) continue
                            // A module whose cards failed as unauthorized is removed from the list
                            // instead of being shown with an error.
                            if (isUnauthorized(response)) {
                                val module = discoveryModules?.find { it.id == moduleId }
                                if (module != null) discoveryModuleAdapter.removeModule(module)
                            } else {
                                val cardList = (response as? Response.Success)?.data
                                val module = discoveryModules?.find { it.id == moduleId }
                                // The recently viewed row is inserted only for a Success with at
                                // least one card. A failure or any non-success response gives a
                                // null cardList, so nothing is inserted.
                                if (module?.type == DiscoveryModuleType.RECENTLY_VIEWED && !cardList.isNullOrEmpty()) {
                                    discoveryModuleAdapter.insertModule(module)
                                }
                                // Every response that is not unauthorized reaches the adapter
                                // here, failures included.
                                discoveryModuleAdapter.updateEventCards(moduleId, response, binding.eventsRecyclerView)
                            }
                        }
                        // The whole map is stored, so the next emission is compared against all of
                        // its entries.
                        lastCards = cards
                    }
                }
            }
        }
    }

    /**
     * True only for a Failure whose error content is a CaldaroException whose code maps to
     * UNAUTHORIZED; successes and any other error give false.
     */
    private fun isUnauthorized(response: Response<List<HomeEventCard>>): Boolean =
        ((response as? Response.Failure)?.exception?.exception as? CaldaroException)
            ?.let { ApiError.fromCode(it.errorCode) } == ApiError.UNAUTHORIZED

    private fun observeDiscoveryModules() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.discoveryModules.collectLatest { discoveryModulesResource ->
                    handleResource(
                        discoveryModulesResource,
                        handleException = {
                            discoveryModuleAdapter.setModules(emptyList())
                            showNetworkError()
                        },
                        handleData = { discoveryModules ->
                            if (discoveryModules.isEmpty() && discoveryModulesResource !is Response.Failure) {
                                // An empty list that is not a Failure clears the rows and asks the
                                // user to pick a city. The stored discoveryModules keeps its
                                // previous value in this branch.
                                discoveryModuleAdapter.setModules(emptyList())
                                showSelectCityError()
                            } else {
                                // This branch is also reached when a Failure carries an empty
                                // list. displayModules then shows the footer without setting a
                                // message here.
                                this@HomeEventsFragment.discoveryModules = discoveryModules
                                displayModules(discoveryModules)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResourceHandled() {
        super.onResourceHandled()
        // The skeleton overlay on listRecyclerView is undone, and that list is hidden so the
        // events list shows.
        skeletonView?.showOriginal()
        binding.listRecyclerView.visibility = View.GONE
    }

    private fun restoreRecentlyViewedModule() {
        // Runs on every resume. If the view model has a recently viewed module id, the adapter
        // drops that module's stored response and the view model reloads it.
        homeViewModel.getRecentlyViewedModuleId()?.let { moduleId ->
            discoveryModuleAdapter.removeResource(moduleId)
            homeViewModel.loadRecentlyViewed()
        }
    }

    private fun setupLocationClickListener() {
        binding.toolbar.locationText.setOnClickListener {
            // Uses the same flag as the link in the select-city error message.
            homeViewModel.setWillShowSelectCity(true)
        }
    }

    private fun hideConfigButton() {
        // This hides the button unconditionally, whatever user state exists.
        binding.toolbar.configButton.visibility = View.GONE
    }

    private fun observeSelectedLocation() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.selectedLocation.collectLatest { location ->
                    setLocationText(location?.name)
                }
            }
        }
    }

    private fun observeAutoLocation() {
        // Loading starts before collection begins. Each delivered location is logged as a home
        // screen view, and no exception handler is passed here.
        homeViewModel.loadAutoLocation()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeViewModel.autoLocation.collectLatest { locationParamsResource ->
                    handleResource(
                        locationParamsResource,
                        handleData = { params: LocationParams ->
                            trackLocationChange(params)
                        }
                    )
                }
            }
        }
    }

    private fun setLocationText(name: String?) {
        // A null, empty or whitespace-only name shows the "unspecified" string instead.
        binding.toolbar.locationText.text = if (name.isNullOrBlank()) {
            getString(R.string.discovery_module_event_location_unspecified)
        } else {
            name
        }
    }

    private fun trackLocationChange(locationParams: LocationParams) {
        AnalyticsService.logHomeScreenView(locationParams)
    }

    private fun setupAdapter() {
        discoveryModuleAdapter = DiscoveryModuleAdapter(
            onModuleFirstVisible = { module -> homeViewModel.loadModuleCardsIfAbsent(module) },
            onSeeAllClicked = { module ->
                homeViewModel.emitSeeMore(module)
                AnalyticsService.logHomeModuleEngage(module, "see_all_tap")
            },
            onEventCardClicked = { eventId, position, module ->
                val intent = EventActivity_IntentBuilder(requireContext())
                    .putEventId(eventId)
                    .putFeatureOrder(position)
                    .putPlatformFeatureTag("pf-app-home3")
                    .putDiscoveryModule(module)
                    .get()
                AnalyticsService.logHomeModuleEngage(module, "event_tap", eventId, position)
                startSlideTransition(intent)
            },
            onModuleDisplayed = { module, loaded ->
                AnalyticsService.logHomeModuleLoad(module, loaded)
            },
            onRetryClicked = { module ->
                homeViewModel.loadModuleCards(module)
            },
            onAllModulesRemoved = { showSelectCityError() }
        ).apply {
            // This has to be set before the adapter is attached. RecyclerView refuses to change
            // stable ids once observers are registered.
            setHasStableIds(true)
        }
        binding.eventsRecyclerView.adapter = discoveryModuleAdapter
    }

    private fun displayModules(modules: List<DiscoveryModule>) {
        // Modules with a null type are dropped. For example, [A(type set), B(type null)] becomes
        // [A] and the footer stays hidden, while [B] alone leaves nothing and shows the footer.
        val filteredModules = modules.filter { it.type != null }
        binding.footerLayout.visibility = if (filteredModules.isEmpty()) View.VISIBLE else View.GONE
        discoveryModuleAdapter.setModules(filteredModules)
    }

    /**
     * The clickable text must occur within the message. The span covers its first occurrence:
     * message "Tap Retry now" with link "Retry" gives start 4 and end 9.
     */
    private fun configureErrorMessage(textRes: Int, drawableIconRes: Int, clickableTextRes: Int, onClick: () -> Unit) {
        binding.headerImage.visibility = View.VISIBLE
        binding.headerImage.setImageResource(drawableIconRes)
        val messageText: String = getString(textRes)
        val clickableText: String = getString(clickableTextRes)
        val startIndexOfLink = messageText.indexOf(clickableText)
        val lastIndexOfLink = startIndexOfLink + clickableText.length
        val spannableString = SpannableString(messageText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancelling pending input stops a queued click or long press on the TextView from
                // also firing after the span handles the tap.
                widget.cancelPendingInputEvents()
                onClick();
            }

            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                // The link drops the default underline and is drawn in the brand colour.
                drawState.isUnderlineText = false
                drawState.color = ContextCompat.getColor(requireContext(), R.color.brand_primary)
            }
        }
        spannableString.setSpan(clickableSpan, startIndexOfLink, lastIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.emptyText.text = spannableString
        // A ClickableSpan receives taps only with LinkMovementMethod. The transparent highlight
        // hides the pressed-state background.
        binding.emptyText.movementMethod = LinkMovementMethod.getInstance()
        binding.emptyText.highlightColor = Color.TRANSPARENT
        binding.footerLayout.visibility = View.VISIBLE
    }

    private fun showSelectCityError() {
        configureErrorMessage(R.string.discovery_module_error_msg_select_city,
                              R.drawable.img_home_city, R.string.discovery_module_error_link_select_city) {
            homeViewModel.setWillShowSelectCity(true)
        }
    }

    private fun showNetworkError() {
        configureErrorMessage(R.string.discovery_module_error_network, R.drawable.img_home_network, R.string.discovery_module_error_retry) {
            // The footer is hidden before the module list is fetched again.
            binding.footerLayout.visibility = View.GONE
            homeViewModel.retrieveDiscoveryModules()
        }
    }

    override fun showLoading() {
        super.showLoading()
        // While a pull-to-refresh is spinning, no skeleton is drawn and the footer is left as it
        // is.
        if (swipeRefreshLayout.isRefreshing) {
            return
        } else {
            binding.footerLayout.visibility = View.GONE
            binding.listRecyclerView.visibility = View.VISIBLE
            // A new skeleton replaces the stored one on each loading pass, over a list made
            // visible just before.
            skeletonView = binding.listRecyclerView.applySkeleton(R.layout.layout_event_card_skeleton_view)
            skeletonView?.showSkeleton()
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh fetches the module list again, the same call the network retry link
        // makes.
        homeViewModel.retrieveDiscoveryModules()
    }

    private fun showApiEndpointToast(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(requireContext(), CaldaroApplication.getApiEndpoint(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        restoreRecentlyViewedModule()
    }

    companion object
}
