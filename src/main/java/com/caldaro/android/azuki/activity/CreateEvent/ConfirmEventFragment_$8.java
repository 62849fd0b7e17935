package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * Tapping the change cover label asks the host to choose a new cover.
 */
class ConfirmEventFragment_$8
    implements View.OnClickListener
{

    final ConfirmEventFragment_ fragment;

    ConfirmEventFragment_$8(ConfirmEventFragment_ confirmeventfragment_) {
        fragment = confirmeventfragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.chooseCover();
    }
}
