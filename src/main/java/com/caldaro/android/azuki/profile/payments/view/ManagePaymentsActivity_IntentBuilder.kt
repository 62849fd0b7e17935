/*
 * Copies the "actionInfo" extra from the activity's launch intent into its actionInfo property.
 */
package com.caldaro.android.azuki.profile.payments.view

import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class ManagePaymentsActivity_IntentBuilder {
    private var intent: Intent? = null

    fun get(): Intent? {
        return intent
    }

    companion object {
        fun inject(activity: ManagePaymentsActivity) {
            // With no extras, actionInfo keeps its current value.
            val extras = activity.intent.extras ?: return
            // The nullable cast yields null when the key is absent.
            activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
        }
    }
}
