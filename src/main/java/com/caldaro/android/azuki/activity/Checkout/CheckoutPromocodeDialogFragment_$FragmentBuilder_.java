/*
 * Builder that creates the generated CheckoutPromocodeDialogFragment_ with the inherited args
 * bundle as its arguments; no argument setters are added here.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import org.androidannotations.api.builder.FragmentBuilder;

public class CheckoutPromocodeDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<CheckoutPromocodeDialogFragment_$FragmentBuilder_, CheckoutPromocodeDialogFragment>
{

    public CheckoutPromocodeDialogFragment build() {
        CheckoutPromocodeDialogFragment_ fragment_ = new CheckoutPromocodeDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
