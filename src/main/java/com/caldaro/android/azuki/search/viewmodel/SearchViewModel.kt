/*
 * Drives a multi-step event search screen: it holds the current filters (location, category,
 * topic, date range, event type, keyword), turns them into SearchParameters and runs a paged
 * search through SearchRepository. Results are exposed as a StateFlow of PagingData, and step and
 * filter flags are exposed as LiveData. search() cancels the previous run, clears topics and the
 * list, then restarts. Summary results arrive on a shared flow collected from init; that collector
 * updates location, categories, topics and pending tags, then logs analytics. showSeeMore seeds
 * filters from a discovery module URL without searching, and runPendingSearch later runs that
 * search once.
 */
package com.caldaro.android.azuki.search.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.request.Response
import com.google.android.libraries.places.api.model.Place
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.datastore.DataStoreRepository
import com.caldaro.android.azuki.di.IoDispatcher
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.SeeMoreData
import com.caldaro.android.azuki.search.data.DateFilter
import com.caldaro.android.azuki.search.data.KeywordSuggestion
import com.caldaro.android.azuki.search.data.Location
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.search.data.RecentKeyword
import com.caldaro.android.azuki.search.data.RelatedCategories
import com.caldaro.android.azuki.search.data.SearchCategories
import com.caldaro.android.azuki.search.data.SearchCategory
import com.caldaro.android.azuki.search.data.SearchParameters
import com.caldaro.android.azuki.search.data.SearchResultItem
import com.caldaro.android.azuki.search.data.SearchResults
import com.caldaro.android.azuki.search.data.SearchStep
import com.caldaro.android.azuki.search.model.SearchRepository
import com.caldaro.android.azuki.utils.CaldaroExtensions
import app.error.ErrorHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val dataStoreRepository: DataStoreRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * FORMAT_YYYY_MM_DD is always paired with the GMT zone here, so epoch millis and day strings
     * convert without local offset shifts.
     */
    companion object {
        const val TIME_ZONE_GMT = "GMT"
        const val FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
        private const val PARAM_DATE_RANGE_FROM = "dr_from"
        private const val PARAM_DATE_RANGE_TO = "dr_to"
        private const val PARAM_ONLINE = "online"
        private const val KEY_SEARCH_LANDING = "search_landing"
    }

    var categoryId: String? = null
    var topicId: String? = null
        private set
    var dateRange: String? = null
        private set
    var dateFrom: String? = null
        private set
    var dateTo: String? = null
        private set
    var eventType: Int? = null
        private set
    var debugIp: String? = null
    var hasPendingSearch: Boolean = false
        private set
    /**
     * Tag ids taken from a See More URL that have not yet matched a loaded category or topic;
     * null, never empty, once nothing is left.
     */
    private var pendingTopicIds: List<String>? = null
    /**
     * Set by showSeeMore and cleared by any filter change that triggers a search, so only a search
     * started from See More carries it into the analytics log.
     */
    private var pendingDiscoveryModule: DiscoveryModule? = null

    private val categoriesState by lazy { MutableLiveData<Response<SearchCategories>>() }
    private val searchResultsChannel by lazy { MutableSharedFlow<SearchResults>() }
    private val searchResultItemsState = MutableStateFlow(PagingData.empty<SearchResultItem>())
    private val searchStepState by lazy { MutableLiveData<SearchStep>() }
    private val keywordSuggestionsState by lazy { MutableLiveData<List<KeywordSuggestion>>() }
    private val keywordState by lazy { MutableLiveData<String?>() }
    private val locationKeywordState by lazy { MutableLiveData<ErrorHolder<String>>() }
    private val currentLocationState by lazy { MutableLiveData<Location?>() }
    private val recentLocationsState by lazy { MutableStateFlow<List<LocationPrediction>>(emptyList()) }
    private val hasCategoryState by lazy { MutableLiveData<Boolean>() }
    private val hasDateRangeState by lazy { MutableLiveData<Boolean>() }
    private val hasEventTypeState by lazy { MutableLiveData<Boolean>(false) }
    private val hasUnresolvedPendingTagsState by lazy { MutableLiveData<Boolean>(false) }
    private val hasTopicState by lazy { MutableLiveData<Boolean>() }
    private val topicsState by lazy { MutableLiveData<List<SearchCategory>>(emptyList()) }
    /**
     * Assigned only in buildParameters, which search() calls before launching the flow; reading it
     * before the first search throws UninitializedPropertyAccessException.
     */
    private lateinit var searchParameters: SearchParameters


    var searchResultItems: StateFlow<PagingData<SearchResultItem>> = searchResultItemsState.asStateFlow()

    val searchResults: SharedFlow<SearchResults> = searchResultsChannel.asSharedFlow()

    /**
     * Starts listening before any search runs, so the summary for the first search is not missed.
     */
    init {
        collectSearchResults()
    }

    /** Parses dr_from/dr_to or dr query param from a search See More URL and applies the filter. */
    private fun parseDateRange(uri: Uri) {
        // A custom range needs both bounds; if either is missing, blank or unparseable
        // (SimpleDateFormat.parse throws and the exception is only logged), the code falls back to
        // the "dr" parameter, and a missing one clears the date filter.
        val dateRangeFrom = uri.getQueryParameter(PARAM_DATE_RANGE_FROM)
        val dateRangeTo = uri.getQueryParameter(PARAM_DATE_RANGE_TO)
        if (!dateRangeFrom.isNullOrBlank() && !dateRangeTo.isNullOrBlank()) {
            try {
                val fromFormat =
                    SimpleDateFormat(FORMAT_YYYY_MM_DD, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone(TIME_ZONE_GMT)
                    }
                val fromTimestamp = fromFormat.parse(dateRangeFrom)?.time
                val toTimestamp = fromFormat.parse(dateRangeTo)?.time
                if (fromTimestamp != null && toTimestamp != null) {
                    // The return skips the fallback; otherwise applyDateRange would wipe the
                    // dateFrom and dateTo just set.
                    applyCustomDateRange(fromTimestamp, toTimestamp, false)
                    return
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
        applyDateRange(uri.getQueryParameter("dr"), false)
    }

    val categories: LiveData<Response<SearchCategories>>
        get() = categoriesState

    /** Builds the search parameters from the current filters */
    private fun buildParameters() {
        // Pending See More tags take precedence over the selected category and topic.
        val tagIds = pendingTopicIds?.joinToString(",")
            ?: listOfNotNull(categoryId, topicId).joinToString(",")
        // tagIds example: categoryId "5" and topicId null give "5"; pending ids ["7","9"] give
        // "7,9" whatever is selected.
        searchParameters =
            SearchParameters(
                1,
                dateRange,
                dateFrom,
                dateTo,
                currentLocationState.value?.country,
                latLng,
                tagIds,
                keywordState.value,
                debugIp,
                eventType
            )
    }

    /**
     * distinctUntilChanged matters because search() calls showResults for every paging emission,
     * and observers should see RESULT once.
     */
    val searchStep: LiveData<SearchStep> = searchStepState.distinctUntilChanged()

    val keywordSuggestions: LiveData<List<KeywordSuggestion>>
        get() = keywordSuggestionsState

    val keyword: LiveData<String?>
        get() = keywordState

    val locationKeyword: LiveData<ErrorHolder<String>>
        get() = locationKeywordState

    val currentLocation: LiveData<Location?>
        get() = currentLocationState

    val hasCategory: LiveData<Boolean>
        get() = hasCategoryState

    val hasDateRange: LiveData<Boolean>
        get() = hasDateRangeState

    val hasEventType: LiveData<Boolean>
        get() = hasEventTypeState

    val hasTopic: LiveData<Boolean>
        get() = hasTopicState

    val hasUnresolvedPendingTags: LiveData<Boolean>
        get() = hasUnresolvedPendingTagsState

    val topics: LiveData<List<SearchCategory>>
        get() = topicsState

    val recentLocation: StateFlow<List<LocationPrediction>>
        get() = recentLocationsState

    var searchResultsJob: Job? = null

    /**
     * Each emitted response has its exception replaced by the mapped one before publishing; the
     * flags are recomputed afterwards because they read categoriesState.
     */
    private fun loadCategories(country: String?) {
        viewModelScope.launch {
            val errorHandler = DefaultErrorHandler()
            searchRepository.searchCategories(country)
                .collect { response ->
                    response.exception?.exception?.let {
                        response.setException(mapException(errorHandler, it))
                    }
                    categoriesState.value = response
                    updateHasCategory()
                    // Runs after categoriesState is set because it matches pending ids against the
                    // list just stored.
                    resolvePendingCategories()
                }
        }
    }

    /**
     * Returns the short name of the first address component whose types include the lowercased
     * COUNTRY type; null when the place has no components or none is a country.
     */
    private fun countryCode(place: Place): String? {
        place.addressComponents?.asList()?.forEach { component ->
            if (component.types.contains(Place.Type.COUNTRY.toString().lowercase())) {
                return component.shortName
            }
        }
        return null
    }

    private fun showCategoriesStep() {
        searchStepState.value = SearchStep.CATEGORIES
    }

    /**
     * Packs each id into three big-endian bytes, keeping only the low 24 bits, then Base64-encodes
     * the buffer. Example: id 70000 is 0x011170, giving bytes 01 11 70; two ids give 6 bytes, or 8
     * Base64 characters; an empty list gives an empty string.
     */
    @Suppress("MagicNumber")
    private fun encodeEventIds(events: List<Event>): String {
        val ids = events.map { it.id }
        val buffer = ByteArray(ids.size * 3)
        ids.forEachIndexed { index, value ->
            val offset = index * 3
            buffer[offset] = (value shr 16 and 0xFF).toByte()
            buffer[offset + 1] = (value shr 8 and 0xFF).toByte()
            buffer[offset + 2] = (value and 0xFF).toByte()
        }
        return Base64.getEncoder().encodeToString(buffer)
    }

    /**
     * False while categories are unloaded or when categoryId is not among them.
     */
    private fun updateHasCategory() {
        hasCategoryState.value = categoriesState.value?.data?.categories?.any { it.tagId == categoryId } ?: false
    }

    private fun updateHasTopic() {
        hasTopicState.value = topicsState.value?.any { it.tagId == topicId } ?: false
    }

    private fun updateHasUnresolvedPendingTags() {
        hasUnresolvedPendingTagsState.value = !pendingTopicIds.isNullOrEmpty()
    }

    fun saveSearchLanding(value: Boolean) {
        viewModelScope.launch {
            dataStoreRepository.putBoolean(KEY_SEARCH_LANDING, value)
        }
    }

    private fun collectSearchResults() {
        viewModelScope.launch {
            // Each emission is the summary of one search run; the repository receives
            // searchResultsChannel from search().
            searchResults.collect { searchResults ->
                searchResults.location?.let {
                    // Categories are reloaded only when the result country differs, so repeated
                    // results in one country do not refetch them.
                    if (it.country != currentLocationState.value?.country) {
                        currentLocationState.value = it
                        loadCategories(it.country)
                    }
                }
                // Runs in its own coroutine so the recent-keyword lookup does not hold up topic
                // merging and logging; suggestions list recent keywords first, then the result
                // tags.
                viewModelScope.launch {
                    val suggestions = searchRepository.recentKeywords()
                    keywordSuggestionsState.value = suggestions + searchResults.meta.tags
                }
                // Merge the result tags into the topics, unique by tag id, keeping only type 10 tags
                topicsState.value = (topicsState.value!! + searchResults.meta.tags).distinctBy { it.tagId }
                    .filter { it.type == 10 }
                updateHasTopic()
                // Comes after the merge so pending ids can match the topics from this result.
                resolvePendingTopics()

                // Log the search to analytics
                val tagNames = joinMetaTags()
                val eventIds = encodeEventIds(searchResults.events)
                AnalyticsService.logSearch(
                    searchParameters,
                    eventIds,
                    searchResults.events.size,
                    tagNames,
                    pendingDiscoveryModule
                )
                // Cleared after one log so later result sets are not attributed to the same
                // discovery module.
                pendingDiscoveryModule = null
            }
        }
    }

    private fun resetTopics() {
        topicsState.value = listOf()
    }

    /**
     * Uses names, not ids, and gives an empty string when neither selection is found in the loaded
     * lists.
     */
    private fun joinMetaTags(): String {
        val categoryName = categoriesState.value?.data?.categories
            ?.firstOrNull { it.tagId == categoryId }?.tagName
        val topicName = topicsState.value
            ?.firstOrNull { it.tagId == topicId }?.tagName
        return listOfNotNull(categoryName, topicName).joinToString(",")
    }

    /**
     * Resolves pending See More tags to known category or topic IDs once
     * categories are loaded. Tags not found in the categories list become
     * topics resolved against loaded topics in resolvePendingTopics().
     */
    private fun resolvePendingCategories() {
        // Does nothing until both pending ids and categories exist; loadCategories calls it again
        // once categories arrive.
        val pending = pendingTopicIds ?: return
        val categories = categoriesState.value?.data?.categories ?: return
        // Only the first matching id is taken, and only when no category is already selected.
        // Example: pending ["7","x"] with a category "7" sets categoryId to "7" and leaves ["x"]
        // pending.
        pending.filter { id -> categories.any { it.tagId == id } }.forEach { id ->
            if (categoryId == null) {
                categoryId = id
                updateHasCategory()
            }
        }
        // Keep only tags not found in categories for topic resolution
        pendingTopicIds = pending.filter { id -> categories.none { it.tagId == id } }.ifEmpty { null }
        updateHasUnresolvedPendingTags()
    }

    /**
     * Resolves pending See More topic tags to a known topic ID once
     * the loaded topics list is available.
     */
    private fun resolvePendingTopics() {
        // Same pattern as resolvePendingCategories, but against the topics merged from the latest
        // result; ids left unmatched stay pending for the next result.
        val pending = pendingTopicIds ?: return
        val topics = topicsState.value ?: return
        pending.filter { id -> topics.any { it.tagId == id } }.forEach { id ->
            if (topicId == null) {
                topicId = id
                updateHasTopic()
            }
        }
        // Clear resolved topic tags from pending
        pendingTopicIds = pending.filter { id -> topics.none { it.tagId == id } }.ifEmpty { null }
        updateHasUnresolvedPendingTags()
    }

    fun updateLocation(location: Location?, willCallSearch: Boolean = true) {
        // A country change reloads categories and drops the selected category, since category ids
        // are loaded per country.
        if (location?.country != currentLocationState.value?.country) {
            loadCategories(location?.country)
            categoryId = null
        }
        currentLocationState.value = location
        if (willCallSearch) {
            pendingDiscoveryModule = null
            search()
        }
    }

    /**
     * Both timestamps are formatted as GMT days. pendingDiscoveryModule is cleared even when no
     * search runs, which is why showSeeMore sets it only after calling parseDateRange.
     */
    fun applyCustomDateRange(fromDate: Long, toDate: Long, willCallSearch: Boolean = true) {
        this.dateRange = DateFilter.CUSTOM_DATE.id
        hasDateRangeState.value = true
        val formatter = SimpleDateFormat(FORMAT_YYYY_MM_DD, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone(TIME_ZONE_GMT)
        dateFrom = formatter.format(Date(fromDate))
        dateTo = formatter.format(Date(toDate))
        pendingDiscoveryModule = null
        if (willCallSearch) {
            search()
        }
    }

    /**
     * Choosing a preset always discards custom bounds; a null preset also sets hasDateRange to
     * false.
     */
    fun applyDateRange(dateRange: String? = null, willCallSearch: Boolean = true) {
        this.dateRange = dateRange
        this.dateFrom = null
        this.dateTo = null
        hasDateRangeState.value = dateRange != null
        if (willCallSearch) {
            pendingDiscoveryModule = null
            search()
        }
    }

    fun applyEventType(eventType: Int? = null, willCallSearch: Boolean = true) {
        this.eventType = eventType
        hasEventTypeState.value = eventType != null
        if (willCallSearch) {
            pendingDiscoveryModule = null
            search()
        }
    }

    fun showSeeMore(data: SeeMoreData) {
        // The module url is appended to the web base URL only so Uri can parse its query
        // parameters.
        val url = Uri.parse(CaldaroApplication.getWebUrl() + data.discoveryModule.url)

        // Update location from SeeMoreData.locationParams
        val locationParams = data.locationParams
        // Computed before updateLocation, which overwrites currentLocationState. A non-null
        // Location is always passed, so with no locationParams latLng becomes null rather than
        // "auto".
        val countryChanged = locationParams?.countryCode != currentLocationState.value?.country
        updateLocation(
            Location(
                country = locationParams?.countryCode,
                lat = locationParams?.latitude?.toString(),
                lng = locationParams?.longitude?.toString(),
                name = locationParams?.name
            ),
            willCallSearch = false
        )

        // Clears any previous selection so the URL tags alone decide category and topic.
        categoryId = null
        topicId = null
        updateHasCategory()
        updateHasTopic()
        // At most two non-blank tag ids are kept.
        pendingTopicIds = url.getQueryParameter("tag_ids")
            ?.split(",")
            ?.filter { it.isNotBlank() }
            ?.take(2)
        updateHasUnresolvedPendingTags()
        // If the country changed, the category reload started by updateLocation resolves the tags
        // when it completes; otherwise the current categories are already loaded and can be used
        // now.
        if (!countryChanged) {
            resolvePendingCategories()
        }
        applyKeyword(url.getQueryParameter("q"), false)
        parseDateRange(url)

        val online = url.getQueryParameter(PARAM_ONLINE)
        applyEventType(online?.toIntOrNull(), false)

        // Every setter above was called with willCallSearch false; the search is deferred to
        // runPendingSearch.
        hasPendingSearch = true
        pendingDiscoveryModule = data.discoveryModule
    }

    fun applyKeyword(keyword: String?, willCallSearch: Boolean) {
        // A blank keyword becomes null, both in the parameters and in recent keywords, which are
        // not stored for it.
        keywordState.value = if (!keyword.isNullOrBlank()) keyword else null
        viewModelScope.launch(Dispatchers.IO) {
            if (keyword.isNullOrBlank()) return@launch
            searchRepository.insertRecentKeyword(RecentKeyword(keyword = keyword))
        }
        if (willCallSearch) {
            pendingDiscoveryModule = null
            search()
        }
    }

    /**
     * Pending tags override the selected category and topic in buildParameters, so clearing them
     * changes the next query.
     */
    fun clearPendingTopics() {
        pendingTopicIds = null
        updateHasUnresolvedPendingTags()
        search() // Re-run the search without the pending tags
    }

    fun selectCategory(id: String?, willClearKeyword: Boolean = false, willCallSearch: Boolean = true) {
        // "0" is treated as selecting no category; selectTopic uses the same rule.
        categoryId = if (id == "0") null else id
        updateHasCategory()
        if (willClearKeyword) {
            keywordState.value = null
        }
        if (willCallSearch) {
            pendingDiscoveryModule = null
            search()
        }
    }

    fun selectTopic(id: String?, willCallSearch: Boolean = true) {
        topicId = if (id == "0") null else id
        updateHasTopic()
        if (willCallSearch) {
            pendingDiscoveryModule = null
            search()
        }
    }

    fun showKeywordStep() {
        searchStepState.value = SearchStep.KEYWORD
    }

    fun showLocationStep() {
        searchStepState.value = SearchStep.LOCATION
    }

    /**
     * Saving false here makes later calls to getSearchLandingState open the result step.
     */
    fun showResults() {
        saveSearchLanding(false)
        searchStepState.value = SearchStep.RESULT
    }

    fun getRecentLocations() {
        viewModelScope.launch {
            searchRepository.recentLocation.collect {
                recentLocationsState.value = it
            }
        }
    }

    /**
     * Only a stored false opens results; true or a missing value opens categories.
     */
    fun getSearchLandingState() {
        viewModelScope.launch {
            delay(100)

            // This is saved from viewing the search result list
            val searchLandingState = dataStoreRepository.getBoolean(KEY_SEARCH_LANDING)
            if (searchLandingState == false) {
                showResults()
            } else {
                showCategoriesStep()
            }
        }
    }

    /**
     * The flag is cleared before searching, so repeated calls run at most one search per
     * showSeeMore.
     */
    fun runPendingSearch() {
        if (hasPendingSearch) {
            hasPendingSearch = false
            search()
        }
    }

    /**
     * No location at all gives "auto"; a location with both coordinates gives "lat,lng"; a
     * location missing either coordinate gives null.
     */
    val latLng: String?
        get() {
            if (currentLocationState.value == null) {
                return "auto"
            }
            val location = currentLocationState.value!!
            return if (location.lat != null && location.lng != null) {
                "${location.lat},${location.lng}"
            } else {
                null
            }
        }

    fun setCurrentLocation(place: Place) {
        val country = countryCode(place)
        val latitude = place.latLng?.latitude?.toString()
        val longitude = place.latLng?.longitude?.toString()
        // The name falls back to the address, then to coordinates at four decimals, for example
        // 35.68123 becomes "35.6812".
        val locationName =
            place.name ?: place.address ?: String.format("%.4f, %.4f", place.latLng?.latitude, place.latLng?.longitude)
        val newLocation = Location(country, latitude, longitude, name = locationName)
        updateLocation(newLocation)
    }

    /**
     * Launch Flow to fill in result list
     */
    fun search(showResult: Boolean = false) {
        // Parameters are built first so the repository query and the analytics log in
        // collectSearchResults use the same snapshot.
        buildParameters()
        // Topics are emptied so they are rebuilt only from this search's result tags.
        resetTopics()
        searchResultItemsState.value = PagingData.empty()
        // Cancelling the old job stops stale pages from overwriting the list after filters change.
        searchResultsJob?.cancel()
        searchResultsJob = viewModelScope.launch {
            searchRepository.searchPagingFlow(searchParameters, searchResultsChannel)
                .flowOn(Dispatchers.IO)
                .conflate()
                .cachedIn(viewModelScope)
                .map { pagingData ->
                    pagingData.map {
                        if (it is RelatedCategories) {
                            // Page n of related categories shows topics [(n-1)*10, n*10); page 2
                            // gets indices 10 to 20.
                            val startIndex = (it.page - 1) * 10
                            val endIndex = it.page * 10
                            it.tags = CaldaroExtensions.getTags(topicsState.value, startIndex, endIndex)
                        }
                        it
                    }
                }
                .collect {
                    searchResultItemsState.value = it
                    // With showResult left false, each emitted page switches to the result step
                    // and saves the landing flag; passing true leaves the current step unchanged.
                    if (!showResult) {
                        showResults()
                    }
                }
        }
    }

    fun setKeyword(keyword: String) {
        applyKeyword(keyword, true)
    }

    fun setLocationKeyword(keyword: String) {
        locationKeywordState.value = ErrorHolder(keyword)
    }

    fun recordLocation(prediction: LocationPrediction) {
        // Uses the injected dispatcher, so the insert runs off the main thread on whatever
        // dispatcher is supplied.
        viewModelScope.launch(ioDispatcher) {
            searchRepository.insertLocationPrediction(prediction)
        }
    }
}
