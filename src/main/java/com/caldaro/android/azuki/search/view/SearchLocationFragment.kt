/*
 * Feeds one list from two sources: Places autocomplete predictions for typed text, and the stored
 * recent locations when the text is blank. The query field holds the latest text. Both the
 * asynchronous prediction callback and the recent-locations collector check it before touching the
 * list, so an older answer cannot replace a newer one. Picking an entry fetches its full place
 * details, and only a successful fetch records the place and hands it to the view model.
 */
package com.caldaro.android.azuki.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentSearchLocationBinding
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.search.data.LocationPrediction
import com.caldaro.android.azuki.search.view.adapter.SuggestionAdapter
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.launch

/**
 * The Search tab's location step: "near me" (the location the server picks), the places that match
 * what the user types in the location field (Places autocomplete), or else the places picked
 * before. A pick becomes the search's location, is remembered, and searches.
 */
class SearchLocationFragment : BaseFragment<FragmentSearchLocationBinding>() {

    private val viewModel: SearchViewModel by activityViewModels()
    /**
     * Created on first use, which must come after the fragment is attached because it calls
     * requireContext().
     */
    private val placesClient: PlacesClient by lazy { Places.createClient(requireContext()) }
    /**
     * Kept so that a blank query can show recent places again without waiting for the flow.
     */
    private var recentLocations: List<LocationPrediction> = emptyList()
    private var query = ""

    private val adapter = SuggestionAdapter<LocationPrediction>(
        text = { it.fullName },
        icon = { android.R.drawable.ic_menu_mylocation }
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchLocationBinding =
        FragmentSearchLocationBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        binding.loadingIndicator.visibility = View.GONE
        binding.suggestionBottom.root.visibility = View.GONE
        binding.suggestionTop.textView.setText(R.string.search_location_near_me)
        binding.suggestionTop.imageView.setImageResource(android.R.drawable.ic_menu_mylocation)
        binding.suggestionTop.root.setOnClickListener { viewModel.updateLocation(null) }
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = adapter
        adapter.setClickListener(object : OnClickRecyclerViewListener {
            override fun onItemClick(view: View, args: Bundle) {
                selectPlace(adapter.getItem(args.getInt("position")))
            }
        })
        viewModel.locationKeyword.observe(viewLifecycleOwner) { holder ->
            holder.getContentIfNotHandled()?.let { search(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is started; stopping cancels the collection and
            // starting again subscribes anew.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recentLocation.collect {
                    recentLocations = it
                    // While text is typed, updates only refresh the cache and leave the
                    // predictions on screen.
                    if (query.isBlank()) adapter.setData(it)
                }
            }
        }
        viewModel.getRecentLocations()
    }

    private fun search(text: String) {
        query = text
        // Blank text is answered at once from the cache and sends no request.
        if (text.isBlank()) {
            adapter.setData(recentLocations)
            return
        }
        binding.loadingIndicator.visibility = View.VISIBLE
        val request = FindAutocompletePredictionsRequest.builder().setQuery(text).build()
        placesClient.findAutocompletePredictions(request).addOnCompleteListener { task ->
            // The view may be gone, or the text changed, by the time the answer comes.
            if (view == null || query != text) return@addOnCompleteListener
            binding.loadingIndicator.visibility = View.GONE
            // A failed request shows an empty list, not an error.
            val predictions = if (task.isSuccessful) task.result.autocompletePredictions else emptyList()
            adapter.setData(predictions.map { LocationPrediction(placeId = it.placeId, fullName = it.getFullText(null).toString()) })
        }
    }

    /** Looks the place up for its coordinates and country, which the search is run for. */
    private fun selectPlace(prediction: LocationPrediction) {
        binding.loadingIndicator.visibility = View.VISIBLE
        // These fields hold the name, coordinates and address parts that setCurrentLocation reads
        // from the place.
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, fields)).addOnCompleteListener { task ->
            if (view != null) binding.loadingIndicator.visibility = View.GONE
            if (!task.isSuccessful) {
                task.exception?.let { if (view != null) showError(exception = it) }
                return@addOnCompleteListener
            }
            // Both calls go through the activity-scoped view model, so the location is still
            // recorded and set if this view is gone.
            viewModel.recordLocation(LocationPrediction(placeId = prediction.placeId, fullName = prediction.fullName))
            viewModel.setCurrentLocation(task.result.place)
        }
    }
}
