/*
 * Builds the argument Bundle for ConfirmedPaidFragment and copies it back onto the fragment.
 * reviewApp stores the review flag under "willShowInAppReview" and returns the builder for
 * chaining. inject reads the same key, so the two strings must stay identical.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.view

import android.os.Bundle
import app.bundle.BundleHelper

class ConfirmedPaidFragment_BundleBuilder() {
    private val bundle = Bundle()

    fun reviewApp(willShowInAppReview: Boolean): ConfirmedPaidFragment_BundleBuilder  {
        BundleHelper.put(bundle, "willShowInAppReview", willShowInAppReview);
        return this
    }

    fun get(): Bundle {
        return bundle
    }

    companion object {

        /* Injects the fields from fragment.getArguments() into the corresponding public fields of fragment. */
        fun inject(fragment: ConfirmedPaidFragment) {
            // With no arguments at all, the method returns early and the flag keeps its default of
            // false.
            val bundle = fragment.arguments ?: return
            val willShowInAppReviewObject = bundle["willShowInAppReview"]
            fragment.willShowInAppReview = willShowInAppReviewObject as Boolean
        }
    }
}
