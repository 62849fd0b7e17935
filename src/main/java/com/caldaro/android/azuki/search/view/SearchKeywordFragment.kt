/*
 * Lists keyword suggestions from the shared SearchViewModel and sends a tapped one back to it.
 * Every list update comes from keywordSuggestions. A click reads the item at the position in the
 * click bundle and acts on its type.
 */
package com.caldaro.android.azuki.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldaro.android.azuki.databinding.FragmentSearchKeywordBinding
import com.caldaro.android.azuki.search.data.KeywordSuggestion
import com.caldaro.android.azuki.search.data.RecentKeyword
import com.caldaro.android.azuki.search.data.SearchCategory
import com.caldaro.android.azuki.search.view.adapter.SuggestionAdapter
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

/**
 * The Search tab's keyword step: keywords searched before and the tags of the last results. A
 * keyword searches it again; a tag searches by it in place of the keyword.
 */
class SearchKeywordFragment : Hilt_SearchKeywordFragment<FragmentSearchKeywordBinding>() {

    private val viewModel: SearchViewModel by activityViewModels()

    /**
     * Each suggestion is taken to be either a RecentKeyword or a SearchCategory, and the cast
     * throws for any other kind. Recent keywords get a history icon and tags get a search icon.
     */
    private val adapter = SuggestionAdapter<KeywordSuggestion>(
        text = { if (it is RecentKeyword) it.keyword else (it as SearchCategory).tagName },
        icon = {
            if (it is RecentKeyword) android.R.drawable.ic_menu_recent_history else android.R.drawable.ic_menu_search
        }
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchKeywordBinding =
        FragmentSearchKeywordBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setClickListener(object : OnClickRecyclerViewListener {
            override fun onItemClick(view: View, args: Bundle) {
                // A RecentKeyword becomes the keyword, and a SearchCategory sets the category with
                // willClearKeyword. Any other kind of suggestion is ignored.
                when (val suggestion = adapter.getItem(args.getInt("position"))) {
                    is RecentKeyword -> viewModel.setKeyword(suggestion.keyword)
                    is SearchCategory -> viewModel.selectCategory(suggestion.tagId, willClearKeyword = true)
                }
            }
        })
        viewModel.keywordSuggestions.observe(viewLifecycleOwner) { adapter.setData(it) }
    }
}
