/*
 * Hosts the search screen in two child slots: a search bar on top, added once, and a bottom slot
 * that is swapped to match the view model's search step. On the first view it decides how to
 * start. An app action for search results runs its own search, SearchActivity or an existing
 * search leaves things as they are, and otherwise it runs a default search and loads the landing
 * data. Pending searches run whenever the tab resumes or becomes visible again.
 */
package com.caldaro.android.azuki.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentMainSearchBinding
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.search.data.SearchStep
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel

/**
 * The Search tab (and SearchActivity's screen): the search bar on top and, below it, what the
 * search step asks for: the keyword step, the location step, or the categories landing and the
 * results. The tab starts on its landing state with a first search for the location the server
 * picks; a search results app action (actionInfo) searches its keyword, tag and dates.
 */
class MainSearchFragment : Hilt_MainSearchFragment<FragmentMainSearchBinding>() {

    /**
     * Both fields are filled from the arguments by MainSearchFragment_BundleBuilder.inject;
     * showBackButton is true when SearchActivity hosts this fragment.
     */
    var actionInfo: AppActionInfo? = null
    var showBackButton = false

    private val viewModel: SearchViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainSearchBinding =
        FragmentMainSearchBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        // After the fragment is recreated, the restored bar is found here, so the bar is added and
        // a search started only on the first creation.
        if (childFragmentManager.findFragmentById(R.id.topFragment) == null) {
            val searchBar = SearchFilterFragment()
            searchBar.arguments = SearchFilterFragment_BundleBuilder().showBackButton(showBackButton).get()
            // commitNow puts the bar in place at once rather than on a later pass.
            childFragmentManager.beginTransaction().replace(R.id.topFragment, searchBar).commitNow()
            startSearch()
        }
        viewModel.searchStep.observe(viewLifecycleOwner) { showStep(it) }
    }

    private fun startSearch() {
        val extras = actionInfo?.takeIf { it.actionType == AppActionType.OPEN_SEARCH_RESULTS }?.extras
        when {
            extras != null -> {
                // A missing TAG_ID reads as 0 and counts as no category, and an empty SEARCH_DATE
                // counts as no date. Only the last of the three calls searches, so one request
                // covers all three filters.
                viewModel.selectCategory(extras.getInt("TAG_ID").takeIf { it != 0 }?.toString(), willCallSearch = false)
                viewModel.applyDateRange(extras.getString("SEARCH_DATE")?.ifEmpty { null }, willCallSearch = false)
                viewModel.applyKeyword(extras.getString("SEARCH_KEYWORD"), willCallSearch = true)
            }
            // SearchActivity searches its filters itself; the tab keeps its search when shown again.
            showBackButton || viewModel.searchStep.value != null -> Unit
            else -> {
                viewModel.search(showResult = true)
                viewModel.getSearchLandingState()
            }
        }
    }

    override fun onResumeData() {
        super.onResumeData()
        // A "see more" from the feed leaves its search pending until the tab shows.
        viewModel.runPendingSearch()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.runPendingSearch()
    }

    private fun showStep(step: SearchStep) {
        val current = childFragmentManager.findFragmentById(R.id.bottomFragment)
        val next: Fragment = when (step) {
            // A fragment of the right type that is already shown is kept, and the identity check
            // below then skips the transaction. RESULT and CATEGORIES both use the results
            // fragment.
            SearchStep.KEYWORD -> current as? SearchKeywordFragment ?: SearchKeywordFragment()
            SearchStep.LOCATION -> current as? SearchLocationFragment ?: SearchLocationFragment()
            else -> current as? SearchResultsFragment ?: SearchResultsFragment()
        }
        if (next !== current) {
            childFragmentManager.beginTransaction().replace(R.id.bottomFragment, next).commit()
        }
    }
}
