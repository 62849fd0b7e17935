/*
 * Shows paged Thread items as swipeable rows, each with a pull-out delete button on the right edge
 * and a clickable content area. Rows are inflated from ListItemSwipeMessageBinding, filled by
 * ViewHolder.bind, and registered with the inherited swipeHelper so open rows can be tracked.
 * Tapping delete passes the thread's threadId and id to onDeleteClickListener and then closes the
 * row. Tapping the content either closes other open rows or forwards the thread in a Bundle to the
 * inherited clickListener. The companion diff callback matches rows by threadId.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.caldaro.android.azuki.data.models.messages.BaseMessage
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.databinding.ListItemSwipeMessageBinding
import com.caldaro.android.azuki.framework.recyclerview.SwipePagingDataAdapter
import com.caldaro.android.azuki.utils.DateUtils

class ThreadsRecyclerViewAdapter()
    : SwipePagingDataAdapter<Thread, ThreadsRecyclerViewAdapter.ViewHolder>(threadComparator)
{

    /**
     * Receives (threadId, message id) when a row's delete button is tapped; while null, a tap only
     * closes the row.
     */
    var onDeleteClickListener: ((String, String) -> Unit)? = null

    // Every row shares one view type
    override fun getItemViewType(position: Int): Int {
        return 2131428510
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
        ): ViewHolder {


        val binding = ListItemSwipeMessageBinding.inflate(inflater,
            parent,
            false
        )


        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThreadsRecyclerViewAdapter.ViewHolder, position: Int) {
        // Any Throwable from getItem, or a null item, returns early, so the holder keeps its old
        // content and the swipe helper is not bound for this position.
        val item: Thread = try {
            getItem(position)
        } catch (e: Throwable) {
            return
        } ?: return

        holder.bind(item)

        // Let the swipe helper track the swipe state of this row
        swipeHelper.bind(holder.itemView, position)
    }

    inner class ViewHolder(private val binding: ListItemSwipeMessageBinding) :
        RecyclerView.ViewHolder(binding.root)
    {


        /**
         * Every call replaces the click listeners with ones capturing the current thread, so a
         * recycled holder never acts on the thread it showed before.
         */
        fun bind(thread: Thread)
        {

            binding.setThread(thread)
            binding.dateText.setText(DateUtils.formatDate(thread.sent))
            setupSwipe()
            bindReplyClick(thread)
            setDeleteClickListener(thread.threadId, thread.id)
        }


        // Swipe animation setup
        private fun setupSwipe()
        {
            binding.swipeLayout.run {

                setShowMode(SwipeLayout.ShowMode.PullOut)
                // Runs on every bind, so reused holders get the right-edge drag to deleteButton
                // set again.
                addDrag(com.daimajia.swipe.SwipeLayout.DragEdge.Right, binding.deleteButton)
            }
        }


        private fun setDeleteClickListener(threadId : String, messageId : String)
        {
            binding.deleteButton.setOnClickListener { handleDeleteClick(this@ThreadsRecyclerViewAdapter, threadId, messageId, binding, it) }
        }

        private fun handleDeleteClick(
            adapter : ThreadsRecyclerViewAdapter,
            threadId : String,
            messageId: String,
            binding: ListItemSwipeMessageBinding,
            v: View)
        {
            // The listener runs before the row closes; with no listener set, the row still closes.
            adapter.onDeleteClickListener?.invoke(threadId, messageId)
            binding.swipeLayout.close()
        }

        // Passes the thread to the click listener when the row content is clicked
        private fun bindReplyClick(item: BaseMessage) {
            binding.run {
                messageContainer.setOnClickListener {
                    handleReplyClick(this@ThreadsRecyclerViewAdapter, item, it)
                }
            }

        }

        private fun handleReplyClick(adapter: ThreadsRecyclerViewAdapter, message: BaseMessage, v: View) {
            val bundle = Bundle().apply {
                // Stored as a Parcelable under the key "thread", so the receiver must read it back
                // with that key.
                putParcelable("thread", message)
            }

            val swipeItems = this@ThreadsRecyclerViewAdapter.swipeHelper.getOpenItems()

            // If a row is open and the first open entry differs from openPosition, the tap only
            // closes all rows and is swallowed. For example, open items [3] with openPosition 5
            // closes all and returns. With nothing open, or a matching entry, the bundle goes to
            // clickListener.
            if(swipeItems.isNotEmpty() && swipeItems[0] != adapter.swipeHelper.openPosition) {
                // another view is open, so let that one close instead
                adapter.swipeHelper.closeAllItems() // close the previous one
                return
            }

            adapter.clickListener?.onItemClick(v, bundle)
        }
    }


    // Diff callback for thread rows
    companion object {

        /**
         * Rows sharing a threadId are the same item. Content counts as changed only when status,
         * id or the formatted sent date differs, so two sent values that format to the same text
         * compare equal.
         */
        private val threadComparator = object: DiffUtil.ItemCallback<Thread>() {
            override fun areItemsTheSame(oldItem: Thread, newItem: Thread): Boolean =
                oldItem.threadId == newItem.threadId

            override fun areContentsTheSame(oldItem: Thread, newItem: Thread): Boolean =
                oldItem.status == newItem.status && oldItem.id == newItem.id &&
                        DateUtils.formatDate(oldItem.sent) ==
                        DateUtils.formatDate(newItem.sent)
        }
    }
}
