/*
 * Shows an event's tags as wrapping chips and opens a search screen when one is tapped.
 * newInstance stores the event in the arguments, and event must be set before the view is ready.
 * When the view is ready, bindTags either hides the area or attaches a fresh adapter and flexbox
 * layout to the list and hands it the tags. A tag tap reads id and type from the callback bundle
 * and builds a search filtered by the venue country plus a category or topic.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.caldaro.android.azuki.databinding.FragmentRelatedTagsBinding
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.Tag
import com.caldaro.android.azuki.search.view.SearchActivity_IntentBuilder
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RelatedTagsFragment : Hilt_RelatedTagsFragment<FragmentRelatedTagsBinding>() {

    /**
     * Read without a check by bindTags and the click listener, so it must be assigned before
     * onViewReady runs.
     */
    lateinit var event: Event

    private var adapter: RelatedTagsAdapter = RelatedTagsAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRelatedTagsBinding {
        return FragmentRelatedTagsBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()
        bindTags()
    }

    private fun bindTags() {
        val tags = event.tags
        // A null list and an empty list both hide the whole section.
        if (tags.isNullOrEmpty()) {
            binding.relatedEventsArea.isVisible = false
            return
        }
        binding.relatedEventsArea.isVisible = true
        binding.tagList.bindRelatedTags(tags)
    }

    private fun RecyclerView.bindRelatedTags(data: List<Tag>) {
        // The qualified this is needed because inside this RecyclerView extension a bare adapter
        // refers to the list's own property. A new adapter is made each time tags are bound.
        this@RelatedTagsFragment.adapter = RelatedTagsAdapter().apply {
            setClickListener(tagClickListener)
        }

        // A row-direction flexbox wraps chips onto new lines and packs them to the start on both
        // axes.
        layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        adapter = this@RelatedTagsFragment.adapter

        this@RelatedTagsFragment.adapter.setData(data)
    }

    private val tagClickListener = object : OnClickRecyclerViewListener {
        override fun onItemClick(view: View, callbackArgs: Bundle) {
            // countryCode!! below throws if the venue has no country code.
            val countryCode = event.locationSettings.venueCountryCode
            val id = callbackArgs.getString("id")
            val type = callbackArgs.getString("type")
            val intent = SearchActivity_IntentBuilder(requireContext()).countryCode(countryCode!!).apply {
                // "CATEGORY" sets categoryId and "TOPIC" sets topicId. Any other or missing type
                // leaves only the country filter.
                if (type == "CATEGORY") {
                    categoryId(id)
                } else if (type == "TOPIC") {
                    topicId(id)
                }
            }.get()

            startActivity(intent)
        }
    }

    companion object {
        fun newInstance(event: Event): RelatedTagsFragment =
            RelatedTagsFragment().apply {
                // Stored under the "event" key, which RelatedTagsFragment_BundleBuilder.inject
                // reads back.
                arguments = RelatedTagsFragment_BundleBuilder()
                    .putEvent(event)
                    .get()
            }
    }
}
