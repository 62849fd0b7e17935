package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * Tapping the description text itself opens the host's description editor instead.
 */
class ConfirmEventFragment_$2
    implements View.OnClickListener
{

    final ConfirmEventFragment_ fragment;

    ConfirmEventFragment_$2(ConfirmEventFragment_ confirmeventfragment_) {
        fragment = confirmeventfragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.editDescription();
    }
}
