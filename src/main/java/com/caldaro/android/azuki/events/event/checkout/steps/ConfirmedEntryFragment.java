/*
 * Final checkout step for a confirmed entry. It shows a blurb with the user's email and the entry
 * close date, and forwards a "discover events" tap to the host activity, which must implement
 * ConfirmedEntryFragmentAction.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.app.Activity;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;

public class ConfirmedEntryFragment extends CheckoutFragment {
    private ConfirmedEntryFragmentAction actionListener;

    @Override
    public void refreshCheckout() {

    }

    /**
     * Filled from the "closeEntryDate" argument by ConfirmedEntryFragment_ before the view exists.
     */
    String closeEntryDate;

    TextView blurbView;

    /**
     * Needs blurbView to be assigned first. It writes nothing unless both the date and the current
     * user are known. The user's email is the first format argument and the date is the second.
     */
    void updateBlurb() {
        User me = checkoutActivity.getMe();
        if (closeEntryDate != null && me != null) {
            blurbView.setText(
                    String.format(getString(R.string.entry_details_email_s_s),me.getEmail(),closeEntryDate));
        }
    }

    void onDiscoverClicked() {
        // The listener is null after onDetach, and the tap is then ignored.
        if (actionListener != null) {
            actionListener.onDiscoverEvents();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, throw an exception.
        try {
            actionListener = (ConfirmedEntryFragmentAction) activity;
        } catch (ClassCastException e) {
            // Rethrows with the host's description, so a host lacking the interface fails when the
            // fragment attaches rather than at the first tap.
            throw new ClassCastException(activity.toString()
                    + " must implement ConfirmedEntryFragmentAction");
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }

    public interface ConfirmedEntryFragmentAction {
        void onDiscoverEvents();
    }
}
