/*
 * Builder that creates the generated ConfirmedPaidFragment_ with the inherited args bundle. It
 * defines no argument setters, and that fragment reads no arguments.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import org.androidannotations.api.builder.FragmentBuilder;

public class ConfirmedPaidFragment_$FragmentBuilder_
    extends FragmentBuilder<ConfirmedPaidFragment_$FragmentBuilder_, ConfirmedPaidFragment>
{

    public ConfirmedPaidFragment build() {
        ConfirmedPaidFragment_ fragment_ = new ConfirmedPaidFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
