/*
 * Holds the home screen's state: the chosen location, the discovery modules for its country and
 * each module's event cards, all exposed as read-only flows backed by lazily created mutable ones.
 * Loading modules needs a country code. Without one, retrieveDiscoveryModules starts
 * auto-location, whose data goes through setSelectedLocation, which calls retrieveDiscoveryModules
 * again when the country differs. Each module fetch empties the card map and cancels card jobs.
 * Cards are then loaded per module into a map keyed by module id, with one tracked job per id.
 * Recently viewed modules take their cards from the repository's stored events on the IO
 * dispatcher instead of a remote path.
 */
package com.caldaro.android.azuki.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.caldaro.android.azuki.di.IoDispatcher
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import com.caldaro.android.azuki.home.data.HomeEventCard
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.data.RecentlyViewedEventMapper
import com.caldaro.android.azuki.home.data.SeeMoreData
import com.caldaro.android.azuki.home.model.HomeRepository
import com.caldaro.android.azuki.search.data.LocationPrediction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import app.request.Response

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: HomeRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Each mutable flow is built on first access through the delegates below, and the public
     * getters expose it only as a read-only StateFlow or SharedFlow.
     */
    private val selectedLocationLazy = lazy { MutableStateFlow<LocationParams?>(null) }
    private val willShowSelectCityLazy = lazy { MutableStateFlow(false) }
    /**
     * A shared flow with no replay or buffer drops an emission that has no collector, so
     * auto-location results and see-more clicks reach only collectors active at that moment.
     */
    private val autoLocationLazy = lazy { MutableSharedFlow<Response<LocationParams>>() }
    private val recentLocationsLazy = lazy { MutableStateFlow<List<LocationPrediction>>(emptyList()) }
    /**
     * Starts as Loading so the screen can show progress before any country is known.
     */
    private val discoveryModulesLazy = lazy { MutableStateFlow<Response<List<DiscoveryModule>>>(Response.Loading("", null)) }
    private val moduleEventCardsLazy = lazy { MutableStateFlow<Map<Int, Response<List<HomeEventCard>>>>(emptyMap()) }
    private val seeAllClickedLazy = lazy { MutableSharedFlow<SeeMoreData>() }

    /**
     * Cancelled before each replacement, so a stale module request for an earlier country cannot
     * overwrite newer results.
     */
    private var discoveryJob: Job? = null
    /**
     * One job per module id, so a reload for a module replaces that module's earlier request.
     */
    private val cardJobs = mutableMapOf<Int, Job>()

    val selectedLocation: StateFlow<LocationParams?>
        get() = selectedLocationState
    val willShowSelectCity: StateFlow<Boolean>
        get() = willShowSelectCityState
    val autoLocation: SharedFlow<Response<LocationParams>>
        get() = autoLocationFlow
    val recentLocations: StateFlow<List<LocationPrediction>>
        get() = recentLocationsState
    val discoveryModules: StateFlow<Response<List<DiscoveryModule>>>
        get() = discoveryModulesState
    val moduleEventCards: StateFlow<Map<Int, Response<List<HomeEventCard>>>>
        get() = moduleEventCardsState
    val seeAllClicked: SharedFlow<SeeMoreData>
        get() = seeAllClickedFlow

    private val autoLocationFlow: MutableSharedFlow<Response<LocationParams>> by autoLocationLazy
    private val seeAllClickedFlow: MutableSharedFlow<SeeMoreData> by seeAllClickedLazy
    private val selectedLocationState: MutableStateFlow<LocationParams?> by selectedLocationLazy
    private val willShowSelectCityState: MutableStateFlow<Boolean> by willShowSelectCityLazy
    private val recentLocationsState: MutableStateFlow<List<LocationPrediction>> by recentLocationsLazy
    private val discoveryModulesState: MutableStateFlow<Response<List<DiscoveryModule>>> by discoveryModulesLazy
    private val moduleEventCardsState: MutableStateFlow<Map<Int, Response<List<HomeEventCard>>>> by moduleEventCardsLazy

    fun emitSeeMore(discoveryModule: DiscoveryModule) {
        // The location is read when the coroutine runs, so the click carries whatever location is
        // current then.
        viewModelScope.launch {
            val data = SeeMoreData(
                discoveryModule = discoveryModule,
                locationParams = selectedLocation.value,
            )
            seeAllClickedFlow.emit(data)
        }
    }

    fun loadRecentlyViewed() {
        // Does nothing until modules have loaded successfully, or when none of them is of the
        // recently viewed type.
        val modules = (discoveryModulesState.value as? Response.Success)?.data ?: return
        val module = modules.firstOrNull { it.type == DiscoveryModuleType.RECENTLY_VIEWED } ?: return
        loadRecentlyViewedCards(module)
    }

    fun retrieveDiscoveryModules() {
        // With no country code, auto-location is started instead; its result leads back here
        // through setSelectedLocation.
        val countryCode = selectedLocation.value?.countryCode ?: run {
            loadAutoLocation()
            return
        }
        // Old cards belong to the previous country's modules, so they and their jobs are dropped
        // before the new modules arrive.
        clearModuleEventCards()
        discoveryJob?.cancel()
        discoveryJob = viewModelScope.launch {
            repository.getDiscoveryModules(countryCode).observe { resource ->
                discoveryModulesState.emit(resource)
            }
        }
    }

    fun loadModuleCards(module: DiscoveryModule) {
        val location = selectedLocation.value ?: return
        fetchModuleCards(module, location)
    }

    fun saveRecentLocation(locationPrediction: LocationPrediction) {
        viewModelScope.launch(ioDispatcher) {
            repository.addRecentLocation(locationPrediction)
        }
    }

    fun getRecentlyViewedModuleId(): Int? {
        // Returns null both while modules are loading or failed and when no recently viewed module
        // exists.
        val modules = (discoveryModulesState.value as? Response.Success)?.data ?: return null
        return modules.firstOrNull { it.type == DiscoveryModuleType.RECENTLY_VIEWED }?.id
    }

    fun setSelectedLocation(location: LocationParams) {
        viewModelScope.launch {
            // The check runs before the emit because the emit overwrites the old value. A null
            // previous location counts as a change, so the first location always fetches modules.
            // A new city in the same country does not.
            val countryChanged = location.countryCode != selectedLocation.value?.countryCode
            selectedLocationState.emit(location)
            if (countryChanged) retrieveDiscoveryModules()
        }
    }

    fun setWillShowSelectCity(show: Boolean) {
        viewModelScope.launch {
            willShowSelectCityState.emit(show)
        }
    }

    fun loadModuleCardsIfAbsent(module: DiscoveryModule) {
        val location = selectedLocation.value ?: return
        // Any entry counts as present, even Loading or a failure, so only loadModuleCards forces a
        // refetch.
        if (moduleEventCardsState.value.containsKey(module.id)) return
        fetchModuleCards(module, location)
    }

    private fun storeEventCards(moduleId: Int, resource: Response<List<HomeEventCard>>) {
        // A new map replaces the current one instead of changing it in place, so collectors of the
        // StateFlow receive the update.
        val updatedMap = moduleEventCards.value.toMutableMap()
        updatedMap[moduleId] = resource
        moduleEventCardsState.value = updatedMap
    }

    private fun clearModuleEventCards() {
        cardJobs.values.forEach { it.cancel() }
        cardJobs.clear()
        moduleEventCardsState.value = emptyMap()
    }

    private fun fetchModuleCards(
        module: DiscoveryModule,
        location: LocationParams,
    ) {
        // Recently viewed cards come from locally stored events rather than a module URL.
        if (module.type == DiscoveryModuleType.RECENTLY_VIEWED) {
            loadRecentlyViewedCards(module)
            return
        }
        // For example, "/v4/events/popular" becomes "events/popular", while a URL without that
        // prefix is passed on unchanged.
        val path = module.url.removePrefix("/v4/")
        val isSearch = module.type == DiscoveryModuleType.SEARCH
        cardJobs[module.id]?.cancel()
        cardJobs[module.id] = viewModelScope.launch {
            repository.getEventCards(path, location, isSearch).observe { resource ->
                val updatedMap = moduleEventCardsState.value.toMutableMap()
                updatedMap[module.id] = resource
                moduleEventCardsState.value = updatedMap
            }
        }
    }

    fun loadAutoLocation() {
        viewModelScope.launch {
            repository.autoLocation.observe { result ->
                autoLocationFlow.emit(result)
                // Each result that carries data also selects that location, which fetches modules
                // when the country differs.
                result.data?.let { setSelectedLocation(it) }
            }
        }
    }

    fun loadRecentLocations() {
        viewModelScope.launch {
            // collectLatest drops work on an older list when a newer one arrives, and the state
            // always holds the latest list.
            repository.recentLocations.collectLatest { recentLocationsState.value = it }
        }
    }

    private fun loadRecentlyViewedCards(module: DiscoveryModule) {
        viewModelScope.launch {
            val cards = withContext(ioDispatcher) {
                repository.getRecentlyViewedEvents().map { RecentlyViewedEventMapper.toHomeEventCard(it) }
            }
            // The local read is wrapped as a Success with an empty message, so it goes into the
            // same map the remote fetches fill.
            storeEventCards(module.id, Response.Success("", cards))
        }
    }

    companion object
}
