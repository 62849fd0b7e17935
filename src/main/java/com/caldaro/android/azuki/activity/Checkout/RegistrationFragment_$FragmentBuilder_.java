/*
 * Creates a RegistrationFragment_ with the builder's Bundle as its arguments; no
 * registration-specific arguments are set.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import org.androidannotations.api.builder.FragmentBuilder;

public class RegistrationFragment_$FragmentBuilder_
    extends FragmentBuilder<RegistrationFragment_$FragmentBuilder_, RegistrationFragment>
{


    @Override
    public RegistrationFragment build() {
        RegistrationFragment_ fragment_ = new RegistrationFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
