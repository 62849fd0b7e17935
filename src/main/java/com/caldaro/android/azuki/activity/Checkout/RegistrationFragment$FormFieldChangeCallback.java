/*
 * Wraps updateContinueButton() as a Runnable. It holds only the fragment given to its constructor,
 * so running it any number of times just repeats the refresh.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

/**
 * Callback handed to every form field view. It refreshes the continue state each time a field runs
 * it.
 */
class RegistrationFragment$FormFieldChangeCallback
    implements Runnable
{

    final RegistrationFragment fragment;

    @Override
    public void run()
    {
        fragment.updateContinueButton();
    }

    RegistrationFragment$FormFieldChangeCallback(RegistrationFragment fragment)
    {
        this.fragment = fragment;
    }
}
