/*
 * Checkout step for an entry whose payment is still pending. It shows a blurb with the pay-by date
 * and forwards two taps, "discover events" and "view payment details", to the host activity, which
 * must implement ConfirmedPendingFragmentAction.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.app.Activity;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;

public class ConfirmedPendingFragment extends CheckoutFragment {
    private ConfirmedPendingFragmentAction actionListener;

    @Override
    public void refreshCheckout() {

    }

    /**
     * Set from the "payByDate" argument by ConfirmedPendingFragment_ before the view exists.
     */
    String payByDate;

    TextView blurbView;

    /**
     * Runs after blurbView has been assigned. When there is no date, the blurb keeps its layout
     * text. The date fills the single format argument of cvs_pending_blurb_1.
     */
    void updateBlurb() {
        if (payByDate != null) {
            blurbView.setText(
                    String.format(getString(R.string.cvs_pending_blurb_1),payByDate));
        }
    }

    void onDiscoverClicked() {
        // Both click handlers do nothing once onDetach has cleared the listener.
        if (actionListener != null) {
            actionListener.onDiscoverEvents();
        }
    }

    void onViewPaymentDetailsClicked() {
        if (actionListener != null) {
            actionListener.onViewPaymentDetails();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, throw an exception.
        try {
            actionListener = (ConfirmedPendingFragmentAction) activity;
        } catch (ClassCastException e) {
            // Fails when the fragment attaches, naming the host, if the host lacks the interface.
            // This happens before any button can be tapped.
            throw new ClassCastException(activity.toString()
                    + " must implement ConfirmedPendingFragmentAction");
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }

    public interface ConfirmedPendingFragmentAction {
        void onDiscoverEvents();

        void onViewPaymentDetails();
    }
}
