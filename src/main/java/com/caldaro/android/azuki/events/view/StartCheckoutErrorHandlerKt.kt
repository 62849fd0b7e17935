/*
 * Turns a failed checkout start into user feedback for any screen that implements
 * StartCheckoutErrorHandler. Failures that are not CaldaroException get the generic error dialog.
 * Otherwise the error code is mapped to an ApiError, and each case picks a message resource and
 * whether checkout stays enabled. Some cases first clear the stored event password or call back
 * into the screen. The chosen notice is then shown and the button state applied. Every path ends
 * by setting checkoutButton.isEnabled.
 */
@file:JvmName("StartCheckoutErrorHandlerKt")

package com.caldaro.android.azuki.events.view

import android.content.DialogInterface
import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.AppSecureLocalStore
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.TicketClaim
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.utils.AlertDialogUtil

fun StartCheckoutErrorHandler.handleCheckoutError(
    throwable: Throwable,
    ticketClaim: TicketClaim?,
    onClickListener: DialogInterface.OnClickListener?
) {
    // A failure that is not a CaldaroException shows the generic error dialog and re-enables
    // checkout so the user can retry.
    if (throwable !is CaldaroException) {
        AlertDialogUtil.showErrorDialog(context, throwable.localizedMessage, onClickListener)
        checkoutButton.isEnabled = true
        return
    }
    val errorCode = throwable.errorCode
    // A code that fromCode does not recognise becomes UNKNOWN and reaches the else branch, which
    // shows the generic retry message and re-enables checkout.
    val apiError = ApiError.fromCode(errorCode) ?: ApiError.UNKNOWN
    // Each branch yields a pair of message string resource and whether to re-enable checkout; for
    // example NO_TICKETS_AVAILABLE gives its message with false, leaving the button disabled.
    val fallbackError = when (apiError) {
        ApiError.UNAUTHORIZED -> {
            // Deletes the EVENT_PASSWORD entry stored for this event id before the private-event
            // message is shown.
            AppSecureLocalStore.remove(
                context,
                "EVENT_PASSWORD",
                eventId
            )
            R.string.this_event_may_be_private_contact_organizer to true
        }

        ApiError.NO_TICKETS_AVAILABLE -> {
            R.string.no_ticket_is_available to false
        }

        ApiError.TICKET_WINNERS_ONLY -> {
            onTicketWinnersOnly()
            R.string.tickets_available_only_to_winners to false
        }

        ApiError.TICKET_SELECTED_ONLY -> {
            R.string.tickets_available_only_to_selected to false
        }

        // This case returns early: the screen's callback handles it, no notice is shown and
        // checkout is re-enabled.
        ApiError.CHECKOUT_WEB_ONLY -> {
            onCheckoutWebOnly()
            checkoutButton.isEnabled = true
            return
        }

        ApiError.FORBIDDEN -> {
            // The same FORBIDDEN code means a closed transfer when a ticket claim is present and
            // closed ticket sales when it is not.
            if (ticketClaim != null) {
                R.string.transfer_closed_contact_organizer
            } else {
                R.string.ticket_sales_closed
            } to false
        }

        ApiError.PRIVATE_EVENT_CONTACT_ORGANIZER -> {
            AppSecureLocalStore.remove(
                context,
                "EVENT_PASSWORD",
                eventId
            )
            R.string.this_event_may_be_private_contact_organizer to true
        }

        else -> {
            R.string.something_went_wrong_please_try_again_later to true
        }
    }
    val (errorMessage, enableCheckoutButton) = fallbackError
    AlertDialogUtil.showNotice(
        context,
        context.getString(errorMessage),
        onClickListener
    )
    checkoutButton.isEnabled = enableCheckoutButton
}
