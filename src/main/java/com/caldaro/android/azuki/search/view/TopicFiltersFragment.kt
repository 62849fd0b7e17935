package com.caldaro.android.azuki.search.view

import com.caldaro.android.azuki.view.FilterRadioButton
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.search.data.SearchCategory
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Filter dialog listing the topic categories as single-choice items,
 * headed by a "select all" entry.
 */
class TopicFiltersFragment : FiltersDialogFragment() {

    override fun filterTitle(): String = getString(R.string.search_topic_filter)

    override fun clearFilter() = viewModel.selectTopic(null)

    override fun setUpFilters() {
        viewModel.topics.observe(viewLifecycleOwner) { topics ->
            populateTopics(topics)
        }
    }

    private fun populateTopics(topics: List<SearchCategory>) {
        // The "select all" entry gets tag id "0", so its radio id is 0 and choosing it passes "0",
        // not null, to selectTopic.
        val all = SearchCategory("0", getString(R.string.select_all_filter), null, 0, null)
        listOf(all).plus(topics).forEach {
            addTopicChip(it)
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onTopicChecked(group, checkedId)
        }
    }

    private fun onTopicChecked(group: RadioGroup, checkedId: Int) {
        // Detached before the delay so further taps during the pause cannot launch another filter
        // update and second dismiss.
        binding.radioGroup.setOnCheckedChangeListener(null)
        lifecycleScope.launch {
            // short pause so the new selection is visible before the dialog closes
            delay(350L)
            viewModel.selectTopic(checkedId.toString())
            dismiss()
        }
    }

    private fun addTopicChip(category: SearchCategory) {
        FilterRadioButton(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.event_filter_item_height).toInt(),
            )
            text = category.tagName
            // Tag ids must parse as Int or this throws; onTopicChecked turns the radio id back
            // into the tag id string.
            id = category.tagId.toInt()
            // With no topic chosen yet, the "select all" entry starts checked.
            isChecked = viewModel.topicId == category.tagId || (
                viewModel.topicId == null && category.tagId == "0"
                )
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            binding.radioGroup.addView(this)
        }
    }
}
