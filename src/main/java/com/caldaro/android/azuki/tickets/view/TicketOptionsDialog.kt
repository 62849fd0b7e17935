/*
 * Shows an AlertDialog that lists the more_options string array for an attended event and routes
 * taps by position: 0 transfers the ticket, 1 opens ContactOrganizerDialogFragment and 2 closes
 * the dialog. When the event is finished, the first row is drawn in the disabled color and taps on
 * it do nothing. Transfer starts TransferableTicketActivity if the event's ticketing options allow
 * it, and otherwise closes this dialog and shows an error alert. The FragmentManager passed in
 * hosts the contact dialog.
 */
package com.caldaro.android.azuki.tickets.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.databinding.TextItemBinding
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_IntentBuilder
import com.caldaro.android.azuki.utils.AlertDialogUtil

class TicketOptionsDialog(
    private val context: Context,
    private val event: AttendingEvent,
    private val user: User,
    private val fragment: FragmentManager
) {
    fun show() {
        val options = context.resources.getStringArray(R.array.more_options)

        with(createAlertDialogBuilder(context)) {
            setTitle(context.getString(R.string.more_options_label))
            // The adapter's click callback is empty because taps are handled by the list view
            // listener set after show(), which leaves the dialog open unless the chosen option
            // dismisses it.
            setAdapter(createArrayAdapter(context, options)) { _, _ -> }
        }.create().apply {
            show()
            listView.setOnItemClickListener { _, _, position, _ ->
                onOptionSelected(event, position, this)
            }
        }
    }

    private fun createAlertDialogBuilder(context: Context) =
        AlertDialog.Builder(context, R.style.AlertDialogTheme)

    private fun createArrayAdapter(context: Context, options: Array<String>): ArrayAdapter<CharSequence> {
        return object : ArrayAdapter<CharSequence>(
            context,
            R.layout.text_item,
            R.id.textView,
            options
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val textItemBinding = TextItemBinding.bind(view)
                // Only row 0 is greyed, matching the early return for finished events in
                // onOptionSelected.
                if (event.isFinished() && position == 0) {
                    textItemBinding.textView.setTextColor(context.getColor(R.color.azuki_new_disabled))
                }
                textItemBinding.textView.text = options[position]
                return view
            }
        }
    }

    private fun onOptionSelected(event: AttendingEvent, position: Int, dialog: AlertDialog) {
        when (position) {
            0 -> {
                // For a finished event the tap is ignored and the dialog stays open.
                if (event.isFinished()) return

                // ticketingOptions must be non-null here or the !! throws, and when transfer is
                // not allowed the alert is shown with an empty title.
                if (!event.ticketingOptions!!.allowTicketTransfer) {
                    dialog.dismiss()
                    val message = context.getString(R.string.adyen_error_processing_subtitle)
                    AlertDialogUtil.showAlertDialog(context, "", message, null)
                } else {
                    // This dialog is not dismissed on this path, so it remains open behind the
                    // started activity.
                    openTransferActivity()
                }

            }
            // The options dialog is also not dismissed here, so it stays under the new dialog
            // fragment.
            1 -> showContactOrganizerDialog()
            2 -> dialog.dismiss()
        }
    }

    private fun showContactOrganizerDialog() {
        // The two-argument constructor stores event and user in the fragment's arguments.
        ContactOrganizerDialogFragment(
            event,
            user
        ).show(fragment, null)
    }

    private fun openTransferActivity() {
        val intent = TransferableTicketActivity_IntentBuilder(context)
            .withEventId(event.id.toInt())
            .withUserId(user.id)
            .withEventName(event.name)
            .get()
        context.startActivity(intent)
    }
}
