/*
 * Callback the host activity must implement so that registration can hand off to the transfers
 * step.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

public interface RegistrationFragment$OnStartTransfersListener
{

    void startTransfers();
}
