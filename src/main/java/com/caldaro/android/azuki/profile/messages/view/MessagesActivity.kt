/*
 * Shows one message thread as a paged list and lets the user reply to it. initialize sets up the
 * reply button, the list and its adapter. It then collects the view model's paging stream for
 * threadId while the screen is started, handing each PagingData to the adapter. The adapter's
 * refresh load state drives the base class's loading indicator. Pull-to-refresh and a successful
 * reply both call adapter.refresh, which reloads from the first page.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.databinding.ActivityMessagesBinding
import com.caldaro.android.azuki.databinding.ListItemMessageBinding
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel
import com.caldaro.android.azuki.utils.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One message thread, paged; the button below it opens the reply form, and a sent reply reloads
 * the thread.
 */
@AndroidEntryPoint
class MessagesActivity : Hilt_MessagesActivity() {

    override lateinit var binding: ActivityMessagesBinding

    /**
     * Public so the intent builder's inject can fill it; the thread stream is requested with
     * whatever value it holds when initialize runs.
     */
    var threadId: String = ""
    var messageId: String = ""
    var threadTitle: String? = null

    private val viewModel: MessagesViewModel by viewModels()
    private val adapter = MessagesAdapter()

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; only RESULT_OK reloads the list, and a cancelled form leaves it as it
     * is.
     */
    private val replyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) adapter.refresh()
    }

    override val progressBar: ProgressBar
        get() = binding.progressBar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout
    override val loadingContainer: ViewGroup
        get() = binding.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because the overridden progressBar, swipeRefreshLayout
        // and loadingContainer read the binding; any use of them during super.onCreate would
        // otherwise hit an uninitialized lateinit.
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun initialize() {
        super.initialize()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(threadTitle ?: getString(R.string.profile_messages))
        }
        binding.button.setText(R.string.message_reply)
        binding.button.setOnClickListener {
            // Launched through replyLauncher rather than startActivity so the form's result can
            // trigger a reload.
            replyLauncher.launch(MessageFormActivity_IntentBuilder(this).reply(threadId, messageId, threadTitle).get())
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Any refresh in progress, whether the first load or a pull-to-refresh, shows the loading
        // indicator; every other state, an error included, hides it.
        adapter.addLoadStateListener { states ->
            if (states.refresh is LoadState.Loading) showLoading() else hideLoading()
        }
        lifecycleScope.launch {
            // Collection is cancelled when the screen stops and restarts on start, calling
            // observeMessages again each time; collectLatest drops a submitData still pending when
            // newer PagingData arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeMessages(threadId).collectLatest { adapter.submitData(it) }
            }
        }
    }

    override fun onRefresh() {
        adapter.refresh()
    }

    private class MessagesAdapter : PagingDataAdapter<Message, MessageViewHolder>(MESSAGE_DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MessageViewHolder(ListItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // getItem returns null for a placeholder not yet loaded, and the row is then left as
            // it was.
            val message = getItem(position) ?: return
            holder.binding.setMessage(message)
            holder.binding.timeView.text = DateUtils.formatDate(message.sent)
            holder.binding.executePendingBindings()
        }
    }

    private class MessageViewHolder(val binding: ListItemMessageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val MESSAGE_DIFF = object : DiffUtil.ItemCallback<Message>() {
            // Rows are matched by message id, so an updated message keeps its row across
            // refreshes.
            override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.id == newItem.id
            // A row is rebound when equals reports a change or when the status differs.
            override fun areContentsTheSame(oldItem: Message, newItem: Message) =
                oldItem == newItem && oldItem.status == newItem.status
        }
    }
}
