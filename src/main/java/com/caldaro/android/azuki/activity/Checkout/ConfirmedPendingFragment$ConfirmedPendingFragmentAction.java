package com.caldaro.android.Azuki.Activity.Checkout;

/**
* Listener for actions of this fragment
*/
public interface ConfirmedPendingFragment$ConfirmedPendingFragmentAction {
    /**
     * Called when this screen's button is tapped; the host decides what follows.
     */
    void onActionRequested();
}
