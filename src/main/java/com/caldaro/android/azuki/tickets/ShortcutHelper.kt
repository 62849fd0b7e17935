/*
 * Builds launcher shortcuts to the tickets of up to three attending events. updateShortcuts clears
 * all dynamic shortcuts, then has createShortcut build one per event. A remote-config flag picks
 * between the deviceless check-in ticket and the web-view ticket activity.
 */
package com.caldaro.android.azuki.tickets

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity_
import com.caldaro.android.azuki.tickets.webviewticket.WebviewTicketActivity_
import timber.log.Timber

class ShortcutHelper(private val context: Context) {

    private fun createShortcut(event: AttendingEvent): ShortcutInfo {
        // A failed read of the flag is logged and counts as false.
        val isSwipeTicketEnabled = try {
            FirebaseRemoteConfig.getInstance().getBoolean("swipe_ticket_enabled")
        } catch (e: Exception) {
            Timber.e(e, e.message)
            false
        }
        val intent = if (isSwipeTicketEnabled) {
            DevicelessCheckinTicketActivity_.newIntentBuilder(context).setEventId(event.id.toInt()).get()
        } else {
            Timber.e("Cannot handle swipe_ticket_enabled if it is false")
            WebviewTicketActivity_.intentBuilder(context).eventId(event.id.toInt()).get()
        }
        // ShortcutInfo rejects an intent with no action, hence ACTION_VIEW.
        intent?.apply {
            action = Intent.ACTION_VIEW
        }
        // The id follows the event, e.g. event 42 gives ticket_42.
        return ShortcutInfo.Builder(context, "ticket_${event.id}")
            .setIcon(Icon.createWithResource(context, R.drawable.ico_ticket))
            .setShortLabel(event.name)
            .setLongLabel(event.name)
            .setIntent(intent)
            .build()
    }

    fun updateShortcuts(events: List<AttendingEvent>) {
        val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager
            ?: return
        // Clearing first drops shortcuts of events no longer listed, even when the list is empty.
        shortcutManager.removeAllDynamicShortcuts()
        // Of five events, only the first three get shortcuts.
        val shortcutList = events.take(3).map {
            createShortcut(it)
        }
        if (shortcutList.isNotEmpty()) {
            shortcutManager.dynamicShortcuts = shortcutList
        }
    }

    companion object
}
