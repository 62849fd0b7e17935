/*
 * Sends the current notification-enabled state to analytics whenever the system reports that the
 * app was blocked or unblocked. Every other broadcast is ignored.
 */
package com.caldaro.android.azuki.fcm

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.caldaro.android.azuki.analytics.AnalyticsService

class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED) {
            return
        }
        // The current setting is read from NotificationManagerCompat instead of from the
        // broadcast's extras.
        val areNotificationEnabled = NotificationManagerCompat.from(context)
            .areNotificationsEnabled()
        AnalyticsService.setNotificationEnabled(areNotificationEnabled)
    }
}
