/*
 * Builds a ConfirmedPendingFragment_ whose argument bundle can carry a pay-by-date string, and
 * build() hands the collected args to the new fragment.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import org.androidannotations.api.builder.FragmentBuilder;

public class ConfirmedPendingFragment_$FragmentBuilder_ extends FragmentBuilder<ConfirmedPendingFragment_$FragmentBuilder_, ConfirmedPendingFragment> {
    public ConfirmedPendingFragment_$FragmentBuilder_ setPayByDate(String payByDate) {
        args.putString("payByDate", payByDate);
        return this;
    }

    public ConfirmedPendingFragment build() {
        // It creates the subclass rather than the base class, so the view-binding lifecycle
        // overrides run.
        ConfirmedPendingFragment_ fragment = new ConfirmedPendingFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
