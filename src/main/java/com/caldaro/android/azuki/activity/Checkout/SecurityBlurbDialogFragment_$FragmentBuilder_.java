/*
 * Creates a SecurityBlurbDialogFragment_ with the builder's Bundle as its arguments; no setters
 * add values and the subclass reads none back.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import org.androidannotations.api.builder.FragmentBuilder;

public class SecurityBlurbDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<SecurityBlurbDialogFragment_$FragmentBuilder_, SecurityBlurbDialogFragment>
{


    @Override
    public SecurityBlurbDialogFragment build() {
        SecurityBlurbDialogFragment_ fragment_ = new SecurityBlurbDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
