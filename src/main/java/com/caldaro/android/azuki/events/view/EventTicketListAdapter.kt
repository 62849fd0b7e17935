/*
 * Renders each Ticket as a row showing its name, its price (a free label or a currency-formatted
 * amount), a sales-window message, a closed label and text colours. Rows are diffed by an
 * AsyncListDiffer. Binding runs through ViewHolder.bind, which stores the ticket and then runs the
 * steps that read it. The date helpers at the bottom compare against the clock at bind time, so a
 * row's message only changes when it is bound again.
 */
package com.caldaro.android.azuki.events.view

import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.checkout.data.TicketStatus
import com.caldaro.android.azuki.databinding.ListItemEventTicketListBinding
import com.caldaro.android.azuki.events.data.TicketType
import com.caldaro.android.azuki.utils.CurrencyUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventTicketListAdapter : BaseListAdapter<Ticket, EventTicketListAdapter.ViewHolder>() {
    private var clickListener: OnClickRecyclerViewListener? = null

    /**
     * Rows match on id and their contents compare with equals, so a ticket that keeps its id but
     * changes any field is treated as a change to the same row.
     */
    private val asyncDiffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Ticket>() {
        override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
            return oldItem == newItem
        }
    })

    override fun getDiffer() = asyncDiffUtil

    fun getClickListener(): OnClickRecyclerViewListener? {
        return clickListener
    }

    override fun setClickListener(listener: OnClickRecyclerViewListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ListItemEventTicketListBinding.inflate(
            inflater, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        val binding: ListItemEventTicketListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var ticket: Ticket
        private val context = binding.root.context

        /**
         * The ticket must be assigned before the helpers run, because they all read the lateinit
         * field and the first bind would otherwise throw.
         */
        fun bind(ticket: Ticket) {
            this.ticket = ticket
            bindNameAndPrice()
            updateStatusText()
            updateTextColors()
        }

        private fun bindNameAndPrice() {
            binding.quantityView.text = ticket.name
            binding.priceView.text = run {
                if (ticket.type == TicketType.FREE) {
                    context.getString(R.string.ticket_price_free)
                } else {
                    CurrencyUtil.format(ticket.currency.code, ticket.price)
                }
            }

            // The divider shows on every row but the last: with three items, positions 0 and 1
            // show it and position 2 gets INVISIBLE, which keeps its space in the layout.
            binding.divider.visibility =
                if (bindingAdapterPosition < itemCount - 1) View.VISIBLE else View.INVISIBLE
        }

        /**
         * This depends on the result of updateStatusText, which is why it is called from there.
         */
        private fun updateSalesClosedLabel(hasSalesStatus: Boolean) {
            // A status message takes precedence over this label: a CLOSED ticket whose end date
            // has passed shows the end message and hides titleView.
            val hasNonPurchasableTickets = ticket.status in listOf(
                TicketStatus.SOLD_OUT,
                TicketStatus.CLOSED,
                TicketStatus.SUSPENDED
            )
            binding.titleView.isVisible = hasNonPurchasableTickets && !hasSalesStatus
        }

        private fun updateStatusText() {
            val statusText = buildStatusMessage(ticket, context)
            // Both null and blank text count as no message, so the view is hidden in either case.
            val hasSalesStatus = !statusText.isNullOrBlank()
            binding.statusView.isVisible = hasSalesStatus
            binding.statusView.text = statusText

            updateSalesClosedLabel(hasSalesStatus)
        }

        private fun updateTextColors() {
            // The grey colour does not depend on which label is shown. An ended ticket is grey
            // even when its status is purchasable.
            val isTextGray = isTicketEnded(ticket) ||
                    ticket.status in listOf(
                        TicketStatus.SOLD_OUT,
                        TicketStatus.CLOSED,
                        TicketStatus.SUSPENDED
                    )
            val textColor = if (isTextGray) {
                ContextCompat.getColor(context, R.color.grey_600)
            } else {
                ContextCompat.getColor(context, R.color.ticket_text)
            }
            binding.quantityView.setTextColor(textColor)
            binding.priceView.setTextColor(textColor)
        }
    }

    /**
     * The result uses the default locale and the given zone, with the pattern taken from a string
     * resource. TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
     */
    private fun formatDate(context: Context, date: Date, timezoneId: String): String {
        val locale = Locale.getDefault()
        val tz = TimeZone.getTimeZone(timezoneId)
        val format = SimpleDateFormat(
            context.getString(R.string.event_sale_time_day_of_month_format),
            locale
        )
        format.timeZone = tz
        return format.format(date)
    }

    // Message for a ticket whose sales have ended or not yet started; null while on sale.
    private fun buildStatusMessage(ticket: Ticket, context: Context): String? {
        // The end check runs first. A ticket with start tomorrow and end yesterday shows
        // sales_end_message. Both dates are formatted in the start time's zone.
        val now = Date()
        val startDate = ticket.startDateTime.utc
        val endDate = ticket.endDateTime.utc
        return if (startDate == null && endDate == null) {
            null
        } else when {
            endDate != null && endDate.before(now) ->
                context.getString(
                    R.string.sales_end_message,
                    formatDate(context, endDate, ticket.startDateTime.timezone)
                )

            startDate != null && startDate.after(now) ->
                context.getString(
                    R.string.sales_open_message,
                    formatDate(context, startDate, ticket.startDateTime.timezone)
                )

            else -> null
        }
    }

    /**
     * This matches the end branch of buildStatusMessage. The comparison is strict, so an end equal
     * to the current instant does not count as ended.
     */
    private fun isTicketEnded(ticket: Ticket): Boolean {
        val now = Date()
        val endDate = ticket.endDateTime.utc
        return endDate != null && endDate.before(now)
    }
}
