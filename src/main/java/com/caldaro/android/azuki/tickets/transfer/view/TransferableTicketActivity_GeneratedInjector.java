/*
 * Lets the activity component inject TransferableTicketActivity; Hilt_TransferableTicketActivity
 * casts its component to this interface.
 */
package com.caldaro.android.azuki.tickets.transfer.view;

public interface TransferableTicketActivity_GeneratedInjector {
  void injectTransferableTicketActivity(TransferableTicketActivity activity);
}
