/*
 * Base screen for a list of groups: subclasses supply the data, observers and list setup, and this
 * class wires swipe-to-refresh and item taps to their hooks. A tapped row opens the group screen
 * with the row's group id and this screen's platformTag. When that screen finishes with RESULT_OK,
 * the list shows loading and calls reloadData.
 */
package com.caldaro.android.azuki.group.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import com.caldaro.android.azuki.databinding.FragmentGroupBinding
import com.caldaro.android.azuki.group.viewmodel.GroupListViewModel

internal abstract class GroupListFragment : Hilt_GroupListFragment<FragmentGroupBinding>() {
    protected val viewModel by viewModels<GroupListViewModel>()

    /**
     * This is only read and written through isLoadInProgress and setLoadInProgress, and this class
     * never sets it, so keeping it accurate is up to subclasses.
     */
    private var loadInProgress: Boolean = false

    protected val isLoadInProgress: Boolean
        get() = loadInProgress

    protected fun setLoadInProgress(inProgress: Boolean) {
        loadInProgress = inProgress
    }

    protected val clickListener: OnClickRecyclerViewListener = object:OnClickRecyclerViewListener{
        override fun onItemClick(view: View, args: Bundle) {
            // The key must match the one the row adapter writes. If the key is missing, getInt
            // returns 0.
            val groupId = args.getInt("groupId")
            val intent = GroupActivity_IntentBuilder(requireContext())
                .withGroupId(groupId)
                .withPlatformFeatureTag(platformTag)
                .withHomeFeatureOrder(null)
                .get()
            // Launching through activityLauncher lets its result callback trigger a reload.
            activityLauncher.launch(intent, defaultActivityOptions)
        }
    }

    abstract val platformTag:String

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGroupBinding {
        return FragmentGroupBinding.inflate(inflater, container, false)
    }

    override val loadingContainer: ViewGroup
        get() = binding.swipeRefreshLayout
    override val progressBar: ProgressBar
        get() = binding.progressBar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * The subclass hooks run in this order: observers, then list setup, then the refresh listener.
     * Until then, a swipe has no listener.
     */
    override fun onViewReady() {
        super.onViewReady()
        observeViewModel()
        setupList()
        setupRefreshListener()
    }

    abstract fun observeViewModel()

    abstract fun setupList()

    private fun setupRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh)
    }

    abstract fun reloadData()

    /**
     * A swipe only calls reloadData. Unlike the activity-result path, it does not call showLoading
     * first.
     */
    private fun onSwipeRefresh() {
        reloadData()
    }

    /**
     * Registration happens in a property initializer, so it runs during construction, before the
     * fragment is created, as the Activity Result API requires. Any result other than RESULT_OK,
     * such as a cancel, leaves the list untouched.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showLoading()
                reloadData()
            }
        }
}
