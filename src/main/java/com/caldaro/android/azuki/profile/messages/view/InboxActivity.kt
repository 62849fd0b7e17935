/*
 * Binds the inbox list to a PagingData flow from InboxViewModel, collected only while the activity
 * is started. The adapter's refresh state drives the loading view. The list is refreshed after a
 * thread deletion, a pull to refresh, or a return from an opened thread. Taps arrive through
 * OnClickRecyclerViewListener with the thread inside a Bundle.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.databinding.ActivityMessagesBinding
import com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The inbox: the user's message threads, paged. A tap marks the thread read and opens it; a row
 * swiped open shows delete.
 */
@AndroidEntryPoint
class InboxActivity : Hilt_InboxActivity(), OnClickRecyclerViewListener {

    override lateinit var binding: ActivityMessagesBinding

    private val viewModel: InboxViewModel by viewModels()
    private val adapter = ThreadsRecyclerViewAdapter()

    // A thread may change (reply, delete) while it is open: reload the list when it closes.
    private val threadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        adapter.refresh()
    }

    override val progressBar: ProgressBar
        get() = binding.progressBar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout
    override val loadingContainer: ViewGroup
        get() = binding.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so binding is already set when the base class's setup
        // runs.
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun initialize() {
        super.initialize()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.profile_messages)
        }
        // The layout's button has no use in the inbox, so it is hidden.
        binding.button.visibility = View.GONE
        adapter.setRecyclerViewClickListener(this)
        // Delete passes both ids to the view model, and the list refreshes once
        // deleteThreadRequest reports success.
        adapter.onDeleteClickListener = { threadId, messageId -> viewModel.deleteThread(threadId, messageId) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only the refresh state toggles the loading view, so appending pages at the end of the
        // list does not.
        adapter.addLoadStateListener { states ->
            if (states.refresh is LoadState.Loading) showLoading() else hideLoading()
        }
        viewModel.observeAll()
        viewModel.deleteThreadRequest.observe(this) { holder ->
            handleResource(holder.exception) { adapter.refresh() }
        }
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and restarts when the activity
            // returns. collectLatest drops an unfinished submit when newer PagingData arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchThreads(null).collectLatest { adapter.submitData(it) }
            }
        }
    }

    override fun onRefresh() {
        adapter.refresh()
    }

    override fun onItemClick(view: View, args: Bundle) {
        // A click whose Bundle has no thread is ignored.
        val thread = args.getParcelable<Thread>("thread") ?: return
        viewModel.loadUnreadCount(thread.threadId)
        threadLauncher.launch(MessagesActivity_IntentBuilder(this).thread(thread).get())
    }

    companion object
}
