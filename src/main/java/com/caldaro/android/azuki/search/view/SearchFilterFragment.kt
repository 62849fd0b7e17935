/*
 * Wires the search bar's inputs to SearchViewModel and mirrors the view model's state back into
 * the bar. Focus drives navigation: focusing a field switches the step, and a change of step
 * clears that focus, so the root view must hold focus in between. Text goes to the view model only
 * while its field is focused, and view model updates are written into a field only while it is
 * not, which keeps the two directions from feeding each other. Filter buttons show dialogs on the
 * child fragment manager and relabel themselves from the view model's has-flags.
 */
package com.caldaro.android.azuki.search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentSearchFilterBinding
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.search.data.DateFilter
import com.caldaro.android.azuki.search.data.SearchStep
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import com.caldaro.android.azuki.utils.Keyboard

/**
 * The Search tab's search bar: the keyword and location fields (each opens its step), the category,
 * date and topic filters (each shows its dialog and names the choice), and, after a "see more" from
 * the feed, a button that drops the feed's tags that search could not match. In SearchActivity a
 * back button closes the screen.
 */
class SearchFilterFragment : BaseFragment<FragmentSearchFilterBinding>() {

    /**
     * Set from the arguments by SearchFilterFragment_BundleBuilder.inject; MainSearchFragment
     * passes its own flag through.
     */
    var showBackButton = false

    private val viewModel: SearchViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchFilterBinding =
        FragmentSearchFilterBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        // The fields open their steps when focused, so the bar itself takes the first focus.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.firstButton.visibility = if (showBackButton) View.VISIBLE else View.GONE
        binding.firstButton.setOnClickListener { requireActivity().finish() }
        binding.firstInput.setOnFocusChangeListener { _, focused -> if (focused) viewModel.showKeywordStep() }
        // Returns true only for the search action, so other keyboard actions keep their default
        // handling.
        binding.firstInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) submitKeyword() }
        }
        binding.sixthButton.setOnClickListener { submitKeyword() }
        binding.secondInput.setOnFocusChangeListener { _, focused -> if (focused) viewModel.showLocationStep() }
        // The focus check keeps the location observer's setText from being sent back as a typed
        // query.
        binding.secondInput.doAfterTextChanged {
            if (binding.secondInput.hasFocus()) viewModel.setLocationKeyword(it?.toString().orEmpty())
        }
        binding.secondButton.setOnClickListener { CategoryFiltersFragment().show(childFragmentManager, "category") }
        binding.thirdButton.setOnClickListener { DateFiltersFragment().show(childFragmentManager, "date") }
        binding.fourthButton.setOnClickListener { TopicFiltersFragment().show(childFragmentManager, "topic") }
        binding.fifthButton.setOnClickListener { viewModel.clearPendingTopics() }
        observeFilters()
    }

    private fun observeFilters() {
        viewModel.keyword.observe(viewLifecycleOwner) {
            // Skipped while the field is focused, so an update does not overwrite what the user is
            // typing.
            if (!binding.firstInput.hasFocus()) binding.firstInput.setText(it)
        }
        viewModel.currentLocation.observe(viewLifecycleOwner) {
            if (!binding.secondInput.hasFocus()) binding.secondInput.setText(it?.name)
        }
        viewModel.searchStep.observe(viewLifecycleOwner) { step ->
            // Leaving a field's step frees the field, so tapping it opens the step again.
            if (step != SearchStep.KEYWORD) binding.firstInput.clearFocus()
            if (step != SearchStep.LOCATION) binding.secondInput.clearFocus()
            if (step == SearchStep.RESULT || step == SearchStep.CATEGORIES) binding.root.requestFocus()
        }
        // The label is the loaded category whose tagId equals categoryId. With no category set,
        // categories not loaded yet or no match, it falls back to the default string.
        viewModel.hasCategory.observe(viewLifecycleOwner) { has ->
            val name = viewModel.categories.value?.data?.categories?.firstOrNull { it.tagId == viewModel.categoryId }?.tagName
            binding.secondButton.text = name.takeIf { has } ?: getString(R.string.search_category)
        }
        viewModel.hasDateRange.observe(viewLifecycleOwner) { has ->
            binding.thirdButton.text = when {
                !has -> getString(R.string.search_date)
                // Example: a custom range shows "dateFrom – dateTo", a preset shows its DateFilter
                // label, and an id that matches no DateFilter is shown as the raw id.
                viewModel.dateRange == DateFilter.CUSTOM_DATE.id -> "${viewModel.dateFrom} – ${viewModel.dateTo}"
                else -> DateFilter.values().firstOrNull { it.id == viewModel.dateRange }?.let { getString(it.label) }
                    ?: viewModel.dateRange
            }
        }
        viewModel.hasTopic.observe(viewLifecycleOwner) { has ->
            val name = viewModel.topics.value?.firstOrNull { it.tagId == viewModel.topicId }?.tagName
            binding.fourthButton.text = name.takeIf { has } ?: getString(R.string.search_topic_filter)
        }
        viewModel.hasUnresolvedPendingTags.observe(viewLifecycleOwner) {
            // Visible only while the view model reports feed tags that it could not match.
            binding.fifthButton.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /** Searches the keyword typed (a blank one searches without a keyword). */
    private fun submitKeyword() {
        Keyboard.hideKeyboard(requireActivity())
        viewModel.setKeyword(binding.firstInput.text?.toString().orEmpty())
    }
}
