/*
 * Adapts a click on any view into a call on ConfirmEventFragment_, ignoring which view was
 * clicked.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.view.View;

/**
 * The publish button marks the event published; nothing happens when no host exists.
 */
class ConfirmEventFragment_$PublishClickListener
    implements View.OnClickListener
{

    /**
     * Set once in the constructor and kept for as long as the view holds this listener.
     */
    final ConfirmEventFragment_ fragment;

    ConfirmEventFragment_$PublishClickListener(ConfirmEventFragment_ confirmeventfragment_) {
        fragment = confirmeventfragment_;
    }

    @Override
    public void onClick(View view) {
        fragment.publish();
    }
}
