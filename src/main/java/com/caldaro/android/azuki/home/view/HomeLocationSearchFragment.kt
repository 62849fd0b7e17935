/*
 * Builds the picker list from three sources: a fixed Nearby entry, the recent locations the shared
 * HomeViewModel emits, and Places autocomplete answers. Typing drives search: a blank query
 * restores Nearby plus the recents, and any other query replaces the list with predictions. A tap
 * arrives as a Bundle holding "selected_option". Nearby asks the view model for the auto location.
 * Any other pick goes through fetchPlace, is saved as recent and set as the selected location.
 * Every successful pick clears the will-show-select-city flag.
 */
package com.caldaro.android.azuki.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.caldaro.android.azuki.databinding.FragmentHomeLocationSearchBinding
import com.caldaro.android.azuki.home.data.LocationOption
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The home feed's location picker, shown over the feed by MainEventsFragment: "Nearby" (the
 * location the backend guesses), Places autocomplete for what the user types, and the locations
 * picked before. A pick becomes the feed's location and closes the picker.
 */
@AndroidEntryPoint
class HomeLocationSearchFragment : Hilt_HomeLocationSearchFragment<FragmentHomeLocationSearchBinding>() {

    /**
     * activityViewModels gives the same instance the other fragments of this activity use, which
     * is how the feed sees the selection.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val locationAdapter = HomeLocationPredictionAdapter()
    /**
     * Created lazily on the first search or pick; requireContext throws if the fragment is not
     * attached.
     */
    private val placesClient: PlacesClient by lazy { Places.createClient(requireContext()) }
    /**
     * The last recent list emitted, kept so showDefaultOptions can rebuild the list without asking
     * again. It is empty until the first emission, so the defaults show only Nearby until then.
     */
    private var recentLocations: List<LocationPrediction> = emptyList()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeLocationSearchBinding {
        return FragmentHomeLocationSearchBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.resultsRecyclerView.adapter = locationAdapter
        locationAdapter.setClickListener(object : OnClickRecyclerViewListener {
            override fun onItemClick(view: View, args: Bundle) {
                // A bundle without a LocationOption under "selected_option" is ignored.
                BundleCompat.getParcelable(args, "selected_option", LocationOption::class.java)?.let { onOptionSelected(it) }
            }
        })
        // This fires on every edit, including clearing the text, and each non-blank edit starts
        // its own Places request.
        binding.searchInput.doAfterTextChanged { search(it?.toString().orEmpty()) }
        // Collection is set up before the load is requested; the collector refreshes the list
        // whenever results arrive.
        observeRecentLocations()
        homeViewModel.loadRecentLocations()
    }

    private fun observeRecentLocations() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so the binding is
            // only touched while the view is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.recentLocations.collect {
                    recentLocations = it
                    // While the field holds text, new recents are stored but not shown, so
                    // predictions on screen are not overwritten.
                    if (binding.searchInput.text.isNullOrBlank()) showDefaultOptions()
                }
            }
        }
    }

    private fun showDefaultOptions() {
        // Nearby always comes first, then the recents in the order emitted; two recents give a
        // list of three rows.
        locationAdapter.setData(listOf(LocationOption.Nearby()) + recentLocations.map { LocationOption.RecentLocation(it) })
    }

    private fun search(query: String) {
        // A whitespace-only query such as "  " also counts as blank and sends no request.
        if (query.isBlank()) {
            showDefaultOptions()
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val request = FindAutocompletePredictionsRequest.builder().setQuery(query).build()
        // Play services runs this listener on the main thread, so the binding can be touched here.
        placesClient.findAutocompletePredictions(request).addOnCompleteListener { task ->
            // The view may be gone, or the text changed, by the time the answer comes.
            if (view == null || binding.searchInput.text.toString() != query) return@addOnCompleteListener
            // Only the answer that matches the current text hides the spinner: typing "Par" then
            // "Pari" drops the "Par" answer, and the "Pari" answer hides it.
            binding.progressBar.visibility = View.GONE
            // task.result would throw on a failed task, so a failure shows an empty list instead
            // of an error.
            val predictions = if (task.isSuccessful) task.result.autocompletePredictions else emptyList()
            locationAdapter.setData(predictions.map { LocationOption.LocationSearch(it) })
        }
    }

    private fun onOptionSelected(option: LocationOption) {
        // Nearby saves no recent entry. Search and recent picks both go through selectPlace, a
        // search pick using the prediction's plain full text and a recent pick its stored name.
        when (option) {
            is LocationOption.Nearby -> {
                homeViewModel.loadAutoLocation()
                homeViewModel.setWillShowSelectCity(false)
            }
            is LocationOption.LocationSearch ->
                selectPlace(option.prediction.placeId, option.prediction.getFullText(null).toString())
            is LocationOption.RecentLocation -> selectPlace(option.location.placeId, option.location.fullName)
        }
    }

    /** Looks the place up for its coordinates and country, which the feed is fetched for. */
    private fun selectPlace(placeId: String, fullName: String) {
        binding.progressBar.visibility = View.VISIBLE
        // Only the fields read below are requested; any other field would be null on the returned
        // Place.
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(placeId, fields)).addOnCompleteListener { task ->
            if (view != null) binding.progressBar.visibility = View.GONE
            if (!task.isSuccessful) {
                // A failure that carries no exception is dropped silently.
                task.exception?.let { if (view != null) showError(exception = it) }
                return@addOnCompleteListener
            }
            val place = task.result.place
            // Address component types are lowercase strings, so COUNTRY is compared as "country";
            // its short name is the country code, such as "FR" for a place in France. The code is
            // null when no components come back.
            val countryCode = place.addressComponents?.asList()
                ?.firstOrNull { it.types.contains(Place.Type.COUNTRY.toString().lowercase()) }?.shortName
            // The view model calls below run even when the view is already gone, so a pick still
            // completes after the picker has closed.
            homeViewModel.saveRecentLocation(LocationPrediction(placeId = placeId, fullName = fullName))
            homeViewModel.setSelectedLocation(
                LocationParams(place.name, place.latLng?.latitude, place.latLng?.longitude, countryCode)
            )
            homeViewModel.setWillShowSelectCity(false)
        }
    }
}
