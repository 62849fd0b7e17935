/*
 * Callback handed to fetchPods to signal that a fetch has finished.
 */
package com.caldaro.android.Azuki.Activity.Home;

public abstract interface PodsFragment$OnGetPodsCompletedListener {
    void onGetPodsCompleted();
}
