/*
 * Lists the groups being followed in a paged RecyclerView and switches to a message view when
 * nothing loads. setupList creates the adapter, attaches a load-state listener and a refresh
 * watcher, and stores the adapter in groupAdapter. onViewReady then collects paging data into that
 * same adapter, so setupList must have run first or the lateinit field is unset. When a refresh
 * finishes, the progress state is cleared and the list scrolls back to the top.
 */
package com.caldaro.android.azuki.group.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.FragmentGroupBinding
import com.caldaro.android.azuki.framework.recyclerview.LoadAndErrorStateAdapter
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupFollowingFragment : Hilt_GroupFollowingFragment() {
    private lateinit var groupAdapter: GroupRecyclerViewAdapter

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentGroupBinding {
        return FragmentGroupBinding.inflate(inflater, parent, false)
    }

    override fun setupList() {
        val groupList = binding.recyclerView
        val groupAdapter = GroupRecyclerViewAdapter()
        groupAdapter.setRecyclerViewClickListener(clickListener)
        // Runs on every load-state change. Errors go to PagingErrorHandler first, and visibility
        // is recomputed each time, so a later non-empty load brings the list back.
        groupAdapter.addLoadStateListener { loadStates ->
            PagingErrorHandler.handleLoadErrors(loadStates, this, viewModel)
            // Show the empty message once paging is done and nothing was loaded
            if (loadStates.prepend is LoadState.NotLoading && loadStates.prepend.endOfPaginationReached && groupAdapter.itemCount == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.messageText.setText(R.string.no_joined_groups_text)
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Keyed on source.refresh only, so appends don't retrigger this. A Loading refresh
            // turns progress on. A refresh that has finished with prepend idle, seen while
            // progress is on, marks the resource handled, jumps to item 0 and turns progress off.
            groupAdapter.loadStateFlow
                .distinctUntilChangedBy { it.source.refresh }
                .collectLatest { state ->
                    if (state.refresh is LoadState.Loading) {
                        setLoadInProgress(true)
                    } else if (isLoadInProgress && state.refresh is LoadState.NotLoading && state.prepend is LoadState.NotLoading) {
                        onResourceHandled()
                        groupList.scrollToPosition(0)
                        setLoadInProgress(false)
                    }
                }
        }
        // Stored after setup so that reloadData and observeFollowing use this same instance. The
        // list shows it wrapped with a footer for loading and error rows.
        this.groupAdapter = groupAdapter
        groupList.adapter = groupAdapter.withLoadStateFooter(LoadAndErrorStateAdapter())
    }

    override val platformTag: String get() {
        return "pf-app-following"
    }

    override fun observeViewModel() {
        binding.button.visibility = View.GONE
    }

    override fun reloadData() {
        groupAdapter.refresh()
    }

    override fun onViewReady() {
        super.onViewReady()
        observeFollowing()
    }

    private fun observeFollowing() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getFollowingGroups("follower").collectLatest { pagingData ->
                    groupAdapter.submitData(pagingData)
                }
            }
        }
    }

    companion object
}
