/*
 * Shows the confirmation step of checkout. Once both the entry closing date and the current user
 * are known, it fills the email text with the user's email and that date. A tap on done is
 * forwarded to the hosting activity through ConfirmedEntryFragmentAction.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

public class ConfirmedEntryFragment extends CheckoutFragment
{

    TextView emailText;
    private ConfirmedEntryFragmentAction actionListener;
    String closeEntryDate;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try {
            // The host activity must implement the callback, so attaching to any other host fails
            // at once with a message naming that activity.
            this.actionListener = (ConfirmedEntryFragmentAction)activity;
        } catch (final ClassCastException castException) {
            throw new ClassCastException(activity.toString()
                    + " must implement ConfirmedEntryFragmentAction");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.actionListener = null;
    }

    public void onCheckoutAction()
    {
    }

    @Override
    public void refresh() {
    }

    void showEmail() {
        final User me = checkoutActivity.getMe();
        // Either value may still be null when the views are bound, and then the text is not set at
        // all.
        if (closeEntryDate != null && me != null) {
            this.emailText.setText(String.format(this.getString(R.string.email_text), new Object[]{me.getEmail(), closeEntryDate}));
        }
    }

    void confirmEntry() {
        // The field is read into a local so that the null check and the call see the same
        // reference, because onDetach clears the field.
        final ConfirmedEntryFragmentAction actionListener = this.actionListener;
        if (actionListener != null) {
            actionListener.onEntryConfirmed();
        }
    }

    public interface ConfirmedEntryFragmentAction {
        void onEntryConfirmed();
    }
}
