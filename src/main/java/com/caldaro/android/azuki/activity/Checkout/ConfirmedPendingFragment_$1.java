package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

class ConfirmedPendingFragment_$1 implements View.OnClickListener {

    final ConfirmedPendingFragment_ fragment;

    ConfirmedPendingFragment_$1(ConfirmedPendingFragment_ fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click on the bound view goes straight to the fragment's notifyAction.
     */
    public void onClick(View view) {
        fragment.notifyAction();
    }
}
