package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * The save button stores the event as an unpublished draft through the host.
 */
class ConfirmEventFragment_$6
    implements View.OnClickListener
{

    final ConfirmEventFragment_ fragment;

    ConfirmEventFragment_$6(ConfirmEventFragment_ confirmeventfragment_) {
        fragment = confirmeventfragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.saveDraft();
    }
}
