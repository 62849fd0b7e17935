/*
 * Adapts a click on any view into a call on SecurityBlurbDialogFragment_, ignoring which view was
 * clicked.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Close button handler. Calls close(), which dismisses the dialog.
 */
class SecurityBlurbDialogFragment_$CloseClickListener
    implements View.OnClickListener
{

    /**
     * Set once in the constructor and kept for as long as the view holds this listener.
     */
    final SecurityBlurbDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.close();
    }

    SecurityBlurbDialogFragment_$CloseClickListener(SecurityBlurbDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
