/*
 * Writes and reads the single "backAvailable" extra for MaintenanceActivity: the builder stores
 * the flag, and inject copies it into the activity.
 */
package com.caldaro.android.azuki.maintenance.view

import android.content.Context
import android.content.Intent

class MaintenanceActivity_IntentBuilder(context: Context) {
    private val intent: Intent = Intent(context, MaintenanceActivity::class.java)

    /**
     * Returns the builder for chaining; the key must match the one inject reads.
     */
    fun putBackAvailable(backAvailable: Boolean): MaintenanceActivity_IntentBuilder {
        intent.putExtra("backAvailable", backAvailable)
        return this
    }

    fun get(): Intent = intent

    companion object {
        /** Without the extra (BaseActivity starts the screen with a plain intent) back stays available. */
        @JvmStatic
        fun inject(activity: MaintenanceActivity) {
            activity.backAvailable = activity.intent.getBooleanExtra("backAvailable", true)
        }
    }
}
