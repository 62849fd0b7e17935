/*
 * Shows the groups the user hosts as a paged list with a load-state footer, or a "not hosting"
 * message once paging ends empty. PagingData from viewModel.getHostingGroupsPaged() flows into
 * groupAdapter while the view is STARTED. The adapter's load states then drive error handling, the
 * empty message and a scroll to the top after each finished refresh. groupAdapter is lateinit, so
 * setupList must run before onViewReady's collector or reloadData touches it.
 */
package com.caldaro.android.azuki.group.view

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.FragmentGroupBinding
import com.caldaro.android.azuki.framework.recyclerview.LoadAndErrorStateAdapter
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupHostingFragment : Hilt_GroupHostingFragment() {

  private lateinit var groupAdapter: GroupHostingRecyclerViewAdapter

  var user: User? = null

  override val platformTag get() = "pf-app-hosting"

  override fun inflateBinding(
    inflater: LayoutInflater, container: ViewGroup?
  ) = FragmentGroupBinding.inflate(inflater, container, false)

  override fun onViewReady() {
    super.onViewReady()
    collectHostingGroupsWhenStarted()
  }

  override fun setupList() {
    with((binding as FragmentGroupBinding).recyclerView) {
      groupAdapter = GroupHostingRecyclerViewAdapter().apply {
        setRecyclerViewClickListener(this@GroupHostingFragment.clickListener)

        // Fires on every load-state change, append included, so errors and the empty view are
        // checked again as each page loads.
        addLoadStateListener {
          updateEmptyState(this, it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
          loadStateFlow
            // Only emit when the source REFRESH LoadState changes.
            .distinctUntilChangedBy {
              it.source.refresh
            }
            // Track refresh progress; once it completes, scroll back to the top.
            .collectLatest {
              // The combined refresh is checked, although deduping uses source.refresh. Loading
              // sets the flag, and a later NotLoading refresh with a NotLoading append clears it
              // and scrolls to 0. An Error refresh leaves the flag set until the next refresh.
              if (it.refresh is LoadState.Loading) {
                setLoadInProgress(true)
              } else if (isLoadInProgress) {
                if (it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading) {
                  onResourceHandled()
                  scrollToPosition(0)
                  setLoadInProgress(false)
                }
              }
            }
        }
      }
      // The footer shows append loading and errors, while groupAdapter itself is kept for
      // submitData and refresh.
      adapter = groupAdapter.withLoadStateFooter(LoadAndErrorStateAdapter())
    }
  }

  private fun updateEmptyState(adapter: GroupHostingRecyclerViewAdapter, loadStates: CombinedLoadStates) {
    // Handle generic and paging errors
    PagingErrorHandler.handleLoadErrors(loadStates, this, viewModel)

    // For example, an empty first page with endOfPaginationReached and itemCount 0 shows the
    // message. Any other state, including an unfinished first load, keeps the list visible.
    if (loadStates.append is LoadState.NotLoading
      && loadStates.append.endOfPaginationReached
      && adapter.itemCount == 0
    ) {
      (binding as FragmentGroupBinding).apply {
        recyclerView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        messageText.setText(R.string.groups_not_hosting)
      }
    } else {
      (binding as FragmentGroupBinding).apply {
        recyclerView.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
      }
    }
  }

  override fun reloadData() {
    groupAdapter.refresh()
  }

  override fun observeViewModel() {
    (binding as FragmentGroupBinding).button.apply {
      visibility = View.VISIBLE
      setOnClickListener {
        val hostingHelpLink = getString(R.string.hosting_help_link)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(hostingHelpLink)))
        user?.let {
          AnalyticsService.logHostingUser(it.id.toString())
        }
      }
    }
  }

  private fun collectHostingGroupsWhenStarted() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops on STOP and restarts on START, which calls getHostingGroupsPaged again.
      // collectLatest cancels the pending submitData when a newer PagingData arrives.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.getHostingGroupsPaged().collectLatest {
          groupAdapter.submitData(it)
        }
      }
    }
  }

  companion object

}
