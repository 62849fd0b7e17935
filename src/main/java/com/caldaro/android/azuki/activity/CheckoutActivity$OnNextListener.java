/*
 * Lets a step fragment run its Next-button work and report back.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Controller.OnResultListener;

public interface CheckoutActivity$OnNextListener {
    public void runWithResult(OnResultListener listener);
}
