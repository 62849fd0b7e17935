/*
 * Abstract base for checkout step fragments. On attach it requires the host activity to implement
 * both the toolbar listener and the checkout activity interface. It keeps typed references that
 * subclasses use to reach the shared checkout state and the toolbar. Each step defines its own
 * refresh.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class CheckoutFragment extends Fragment {

    protected CheckoutFragment$ICheckoutActivity checkoutActivity;
    protected CheckoutFragment$CheckoutActivityToolbarListener toolbarListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The toolbar cast is checked first, so a host missing both interfaces is reported for
            // the toolbar listener.
            toolbarListener = (CheckoutFragment$CheckoutActivityToolbarListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CheckoutActivityToolbarListener");
        }
        try {
            checkoutActivity = (CheckoutFragment$ICheckoutActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ICheckoutActivity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        toolbarListener = null;
    }

    public abstract void refresh();
}
