/*
 * Builds the argument Bundle for the promo code dialog and copies it back into the fragment's
 * fields in inject. The setters and inject must use the same keys.
 */
package com.caldaro.android.azuki.checkout.view

import android.os.Bundle

class CheckoutPromoCodeDialogFragment_BundleBuilder {

    private val bundle: Bundle

    init {
        bundle = Bundle()
    }

    fun setEventId(eventId: String): CheckoutPromoCodeDialogFragment_BundleBuilder {
        bundle.putString("eventId", eventId)
        return this
    }

    fun setEventPassword(eventPassword: String?): CheckoutPromoCodeDialogFragment_BundleBuilder {
        bundle.putString("eventPassword", eventPassword)
        return this
    }

    companion object {
        fun inject(fragment: CheckoutPromoCodeDialogFragment) {
            // Without arguments, the fields keep their defaults: an empty id and a null password.
            val arguments = fragment.getArguments() ?: return
            // The non-null cast needs eventId to be present in the arguments.
            fragment.eventId = arguments.get("eventId") as String
            fragment.eventPassword = arguments.get("eventPassword") as String?
        }
    }

    /**
     * Returns the same Bundle, so later setter calls still change it.
     */
    fun get(): Bundle {
        return bundle
    }
}
