/*
 * Turns a view click into a call on ConfirmedPendingFragment_, keeping a final reference to the
 * fragment for as long as the view holds this listener.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

class ConfirmedPendingFragment_$ActionClickListener implements View.OnClickListener {

    final ConfirmedPendingFragment_ fragment;

    ConfirmedPendingFragment_$ActionClickListener(ConfirmedPendingFragment_ fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click on the bound view goes straight to the fragment's notifyAction.
     */
    public void onClick(View view) {
        fragment.notifyAction();
    }
}
