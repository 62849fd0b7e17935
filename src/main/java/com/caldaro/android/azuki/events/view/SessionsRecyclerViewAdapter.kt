/*
 * Lists event sessions with their date, time range and timezone, and keeps track of one selected
 * row. The AsyncListDiffer from getDiffer matches sessions by id and redraws a row when its
 * session is no longer equal to the old one. Each ViewHolder's bind sets the text, the selection
 * look and the click handler. A click on an enabled session moves selectedIndex and redraws the
 * old and new rows. Every click, enabled or not, goes to the click listener with the session in a
 * bundle.
 */
package com.caldaro.android.azuki.events.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.SessionListItemBinding
import com.caldaro.android.azuki.events.data.EventStatus
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.utils.DateUtils
import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

class SessionsRecyclerViewAdapter : BaseListAdapter<Session, SessionsRecyclerViewAdapter.ViewHolder>() {
    /**
     * Nullable, so with no listener a click still changes the selection but notifies nobody.
     */
    private var clickListener: OnClickRecyclerViewListener? = null
    private val asyncDiffUtil = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<Session>() {
            override fun areContentsTheSame(oldItem: Session, newItem: Session): Boolean {
                return oldItem == newItem
            }

            // Matching on id alone lets an edited session with the same id be redrawn in place
            // rather than removed and re-inserted.
            override fun areItemsTheSame(oldItem: Session, newItem: Session): Boolean {
                return oldItem.id == newItem.id
            }
        },
    )
    /**
     * A value of -1 means no row is selected.
     */
    private var selectedIndex = -1

    override fun getDiffer() = asyncDiffUtil

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder = ViewHolder(
        SessionListItemBinding.inflate(inflater, parent, false),
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun setClickListener(listener: OnClickRecyclerViewListener?) {
        clickListener = listener
    }

    fun getClickListener(): OnClickRecyclerViewListener? {
        return clickListener
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    inner class ViewHolder(val binding: SessionListItemBinding) : RecyclerView.ViewHolder(
        binding.root,
    ) {
        /**
         * Set in bind before any draw or click. The click lambda reads it when the click happens,
         * so it always sees the session this holder shows now.
         */
        private lateinit var session: Session

        private fun bindClickListener() {
            itemView.setOnClickListener {
                // Only sessions with an enabled status can be selected
                if (EventStatus.ENABLED_STATUSES.contains(session.status)) {
                    // The old index is saved before it is overwritten so both rows redraw. For
                    // example, moving from row 2 to row 5 notifies rows 2 and 5.
                    val prevIndex = selectedIndex
                    setSelectedIndex(bindingAdapterPosition)
                    notifyItemChanged(prevIndex)
                    notifyItemChanged(selectedIndex)
                }
                // Runs for disabled sessions too, so the listener hears every tap even when the
                // selection stays the same.
                getClickListener()?.onItemClick(
                    itemView,
                    bundleOf("session" to session),
                )
            }
        }

        private fun bindText() {
            // Both start and end utc values are asserted non-null, so a session missing either one
            // throws during binding. All four strings use the start's timezone id.
            val startDate = session.start.utc!!
            val timezoneId = session.start.timezone
            val ctx = itemView.context
            val date = DateUtils.format(
                startDate,
                ctx.getString(R.string.session_date_format),
                timezoneId,
            )
            val startTime = DateUtils.format(
                startDate,
                ctx.getString(R.string.session_start_time_format),
                timezoneId,
            )
            val endTime = DateUtils.format(
                session.end.utc!!,
                ctx.getString(R.string.session_end_time_format),
                timezoneId,
            )
            val timezone = DateUtils.format(
                startDate,
                ctx.getString(R.string.event_tag_timezone_format),
                timezoneId,
            )
            binding.dateText.text = date
            binding.startTimeText.text = startTime
            binding.endTimeText.text = endTime
            // The timezone label comes from the start instant and is shown in lower case.
            binding.timezoneText.text = timezone.lowercase()
        }

        private fun updateSelection() {
            // A row is highlighted when its current adapter position equals selectedIndex.
            // Disabled rows are drawn at 60% opacity and still show the highlight if selected.
            binding.sessionItem.isSelected = selectedIndex == bindingAdapterPosition
            // Dim sessions whose status is not enabled
            binding.sessionItem.alpha =
                if (EventStatus.ENABLED_STATUSES.contains(session.status)) 1.0f else 0.6f
        }

        fun bind(session: Session) {
            this.session = session
            bindText()
            updateSelection()
            // Every bind sets a new handler on the view, replacing any earlier one.
            bindClickListener()
        }
    }

    companion object {
    }
}
