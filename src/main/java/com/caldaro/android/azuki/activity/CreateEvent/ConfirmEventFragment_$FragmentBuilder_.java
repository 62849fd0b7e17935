/*
 * Creates a ConfirmEventFragment_ and gives it the builder's argument Bundle; this builder adds no
 * argument setters of its own.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import org.androidannotations.api.builder.FragmentBuilder;

public class ConfirmEventFragment_$FragmentBuilder_
    extends FragmentBuilder<ConfirmEventFragment_$FragmentBuilder_, ConfirmEventFragment>
{


    public ConfirmEventFragment build() {
        ConfirmEventFragment_ fragment_ = new ConfirmEventFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
