/*
 * Final checkout step shown after a paid order. It fills in the order e-mail blurb and decides
 * whether to show the ticket-transfer section, using data read from the hosting checkout activity.
 * Its button handlers forward to the host activity, which must implement
 * ConfirmedPaidFragmentAction. The listener is captured in onAttach and cleared in onDetach, so
 * clicks after detach do nothing. The subclass assigns the two view fields before it calls
 * bindOrderDetails.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.CheckoutTicket;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Sale;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;

public class ConfirmedPaidFragment extends CheckoutFragment {

    public interface ConfirmedPaidFragmentAction {
        void onOpenTicketRequested();
        void onTransferRequested();
        void onDiscoverEventsRequested();
    }

    private ConfirmedPaidFragmentAction actionListener;

    TextView orderDetailsBlurb;

    View transferSection;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The failed cast is rethrown with the activity's description, so a host without the
            // interface fails at attach time rather than on the first click.
            actionListener = (ConfirmedPaidFragmentAction) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ConfirmedPaidFragmentAction");
        }
    }

    // Nothing to do on the confirmation step.
    @Override
    public void refreshCheckout()
    {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the button handlers below see null and ignore clicks once
        // the fragment has left its activity.
        actionListener = null;
    }

    void bindOrderDetails() {
        User me = checkoutActivity.getMe();

        EventCheckout eventCheckout = checkoutActivity.getEventCheckout();
        Checkout checkout = checkoutActivity.getCheckoutObject();
        Sale sale = checkoutActivity.getSale();

        // If any piece of checkout data is missing, both the blurb and the transfer section stay
        // as the layout left them, with no partial binding.
        if (me == null || eventCheckout == null || checkout == null || sale == null) {
            return;
        }

        orderDetailsBlurb.setText(String.format(getString(R.string.order_details_email_s), me.getEmail()));

        // Transfer is a candidate only when the event allows split tickets and this sale has not
        // already been split.
        boolean shouldShowTransfer = eventCheckout.isSplitTicketsEnabled() && !sale.isSplit();

        if (shouldShowTransfer) {
            // Quantities are summed across every checkout ticket. For example, quantities 1 and 1
            // give 2, which keeps the section. A single ticket of quantity 1, or an empty list,
            // gives 1 or 0 and hides it.
            int totalQuantity = 0;

            for (CheckoutTicket ticket : checkout.getCheckoutTickets()) {
                totalQuantity += ticket.getQuantity();
            }

            // Hide the transfer section for fewer than two tickets.
            if (2 > totalQuantity) {
                shouldShowTransfer = false;
            }
        }

        // GONE, rather than INVISIBLE, collapses the section so it takes no space in the layout.
        transferSection.setVisibility(shouldShowTransfer ? View.VISIBLE : View.GONE);
    }

    /**
     * Each click handler checks the listener for null because onDetach clears it.
     */
    void openTicketButton() {
        if (actionListener != null) {
            actionListener.onOpenTicketRequested();
        }
    }

    void discoverEventsButton() {
        if (actionListener != null) {
            actionListener.onDiscoverEventsRequested();
        }
    }

    void transferButton() {
        if (actionListener != null) {
            actionListener.onTransferRequested();
        }
    }
}
