/*
 * Wraps a FrameLayout as the view binding's root, and getRoot simply returns that stored field.
 */
package com.caldaro.android.azuki.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentCheckoutPaidBinding implements ViewBinding {
    private FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
