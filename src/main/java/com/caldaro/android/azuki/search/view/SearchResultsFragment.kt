/*
 * Shows either the category grid or the paged result list, chosen by the search step, and decides
 * when the empty note appears. The view model's paging data is submitted to the result adapter.
 * The adapter's load states drive the loading bar, the refresh spinner, errors and the empty
 * check. One click listener serves both adapters and routes each click by the key its bundle
 * carries.
 */
package com.caldaro.android.azuki.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.request.Response
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentSearchResultsBinding
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.framework.view.BaseFragment
import com.caldaro.android.azuki.search.data.SearchStep
import com.caldaro.android.azuki.search.view.adapter.SearchCategoryAdapter
import com.caldaro.android.azuki.search.view.adapter.SearchResultAdapter
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The Search tab's landing and results: the country's categories until a search is shown, then the
 * paged results with their related categories (or a note that nothing matched). A category searches
 * by it, a related tag narrows by it as a topic, an event opens its page.
 */
class SearchResultsFragment : BaseFragment<FragmentSearchResultsBinding>() {

    private val viewModel: SearchViewModel by activityViewModels()
    private val resultAdapter = SearchResultAdapter()
    private val categoryAdapter = SearchCategoryAdapter()
    /**
     * Starts as Loading, so the empty note stays hidden until the first load state arrives.
     */
    private var refreshState: LoadState = LoadState.Loading

    /**
     * Points the base class at this screen's swipe layout.
     */
    override val swipeRefreshLayout get() = binding.refreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchResultsBinding =
        FragmentSearchResultsBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        binding.root.findViewById<TextView>(R.id.zerostateSearchMessageText).setText(R.string.search_no_results)
        binding.primaryList.layoutManager = LinearLayoutManager(requireContext())
        binding.primaryList.adapter = resultAdapter
        // Categories show in a two-column grid and results in a single column.
        binding.secondaryList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.secondaryList.adapter = categoryAdapter
        resultAdapter.clickListener = itemClickListener
        categoryAdapter.setClickListener(itemClickListener)

        viewModel.searchStep.observe(viewLifecycleOwner) { showStep(it) }
        viewModel.categories.observe(viewLifecycleOwner) {
            // Responses other than Success leave the current categories in place.
            if (it is Response.Success) categoryAdapter.setData(it.data?.categories)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the submit of an older PagingData when a new search emits
                // a new one.
                launch { viewModel.searchResultItems.collectLatest { resultAdapter.submitData(it) } }
                launch {
                    resultAdapter.loadStateFlow.collect { states ->
                        refreshState = states.refresh
                        val loading = states.refresh is LoadState.Loading
                        binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
                        // The pull-to-refresh spinner stops once the refresh is no longer loading,
                        // whether it finished or failed.
                        if (!loading) binding.refreshLayout.isRefreshing = false
                        (states.refresh as? LoadState.Error)?.let { showError(exception = it.error as Exception) }
                        // Rechecked on every change of load state, because the item count only
                        // settles after a load.
                        showEmpty()
                    }
                }
            }
        }
    }

    /** Searches again, staying on the landing when it shows. */
    override fun onRefresh() {
        viewModel.search(showResult = viewModel.searchStep.value != SearchStep.RESULT)
    }

    private fun showStep(step: SearchStep) {
        // RESULT shows the result list, and any other step shows the category grid.
        val results = step == SearchStep.RESULT
        binding.primaryList.visibility = if (results) View.VISIBLE else View.GONE
        binding.secondaryList.visibility = if (results) View.GONE else View.VISIBLE
        showEmpty()
    }

    private fun showEmpty() {
        // Example: on the RESULT step, a finished refresh with 0 items shows the note, while a
        // refresh still loading, or the landing step, does not. executePendingBindings applies the
        // flag at once.
        binding.isResultEmpty = viewModel.searchStep.value == SearchStep.RESULT &&
            refreshState is LoadState.NotLoading && resultAdapter.itemCount == 0
        binding.executePendingBindings()
    }

    private val itemClickListener = object : OnClickRecyclerViewListener {
        override fun onItemClick(view: View, args: Bundle) {
            // Checked in order, so a bundle with several keys is handled by the first one found:
            // event, then tag as a topic, then category. ORDER reads as 0 when absent.
            when {
                args.containsKey("event_id") -> startActivity(
                    EventActivity_IntentBuilder(requireContext())
                        .putEventId(args.getInt("event_id"))
                        .putFeatureOrder(args.getInt("ORDER"))
                        .get()
                )
                args.containsKey("tag_id") -> viewModel.selectTopic(args.getString("tag_id"))
                args.containsKey("category_id") -> viewModel.selectCategory(args.getString("category_id"))
            }
        }
    }
}
