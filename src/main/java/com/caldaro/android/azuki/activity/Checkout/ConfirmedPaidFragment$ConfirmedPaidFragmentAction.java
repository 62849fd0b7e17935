package com.caldaro.android.Azuki.Activity.Checkout;

/**
* Listener for actions of this fragment
*/
public interface ConfirmedPaidFragment$ConfirmedPaidFragmentAction {
    /**
     * Called when the confirmation button is tapped; the host decides what follows.
     */
    void onActionRequested2();
}
