/*
 * Creates a DgEconPaymentFragment_ carrying whatever arguments the base builder collected; this
 * builder adds no setters of its own.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import org.androidannotations.api.builder.FragmentBuilder;

public class DgEconPaymentFragment_$FragmentBuilder_ extends FragmentBuilder<DgEconPaymentFragment_$FragmentBuilder_, DgEconPaymentFragment> {
    public DgEconPaymentFragment build() {
        DgEconPaymentFragment_ fragment = new DgEconPaymentFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
