/*
 * Builds the name, description, location and start and end times for a calendar entry from an
 * event, with an optional session, attendance record and password. Session times take precedence
 * over the event's own times. The description joins a shortened plain-text summary, a web link to
 * the event page, the password when one is given, and a ticket or streaming link when an
 * attendance record exists.
 */
package com.caldaro.android.azuki.events.util

import android.content.Context
import androidx.core.text.HtmlCompat
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.EventsAttending
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.Session
import com.caldaro.android.azuki.utils.StringUtil

class CalendarEventBuilder(
    private val context: Context,
    private val event: Event,
    private val session: Session?,
    private val eventAttending: EventsAttending?,
    private val eventPassword: String?
) {

    fun getName(): String {
        return event.name
    }

    fun getDescription(): String {
        val sb = StringBuilder()
        sb.append(summarizeDetails())

        with(StringUtil) {
            // Sections are separated by two newlines; the password block adds its own trailing
            // pair so the link that follows stays separated.
            sb.appendNewlines(2)
            sb.append(viewUrlLine())

            sb.appendNewlines(2)
            if (eventPassword != null) {
                sb.append(passwordLine())
                sb.appendNewlines(2)
            }

            // Add a URL if this event has a ticket / will be streamed
            if (eventAttending != null) {
                // Physical events get a ticket link, and any other location type gets the
                // streaming link only when its URL is present and not blank.
                if (event.locationType == LocationType.PHYSICAL) {
                    sb.append(ticketUrlLine())
                } else {
                    val url = eventAttending.streamingSettings?.url
                    if (url != null && !url.isBlank()) {
                        sb.append(streamingUrlLine())
                    }
                }
            }
        }

        return sb.toString()
    }

    fun getLocation(): String {
        // Online events show a fixed string. Otherwise the venue address is used, falling back to
        // the venue name when the address is null or blank.
        if (event.locationType == LocationType.ONLINE) {
            return context.getString(R.string.location_online)
        }

        val locationSettings = event.locationSettings
        return if (
            locationSettings.venueAddress.isNullOrBlank()
        ) {
            locationSettings.venueName
        } else {
            locationSettings.venueAddress!!
        }
    }

    fun getStartTime(): Long {
        // Uses the session start when a session with a start exists. Otherwise it uses the event's
        // UTC start, which must be non-null or this throws. The result is the chosen value's time.
        return (
            session?.start?.utc ?: event.start.utc!!
        ).time
    }

    fun getEndTime(): Long {
        return (
            session?.end?.utc ?: event.end.utc!!
        ).time
    }

    private fun summarizeDetails(): String {
        // The HTML description is rendered to plain text first, so markup does not count toward
        // the 100-character SUMMARY_MAX_LENGTH.
        val details = HtmlCompat.fromHtml(event.details.description, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        return StringUtil.run { details.truncate(SUMMARY_MAX_LENGTH) }
    }

    private fun passwordLine(): String {
        // Reached only through getDescription, which checks that eventPassword is non-null before
        // calling this.
        return context.getString(R.string.calendar_video_password, eventPassword!!)
    }

    private fun viewUrlLine(): String {
        val path = String.format("/event/%s/view", event.id)
        return context.getString(
            R.string.calendar_event_view_url,
            CaldaroWeb.buildWebUri(path, false)
        )
    }

    private fun streamingUrlLine(): String {
        val url = eventAttending?.streamingSettings?.url
        return context.getString(R.string.calendar_streaming_url, url)
    }

    private fun ticketUrlLine(): String {
        // The session id goes into the path when a session exists; otherwise the event id does.
        // For example, session 42 gives /event/42/ticket.
        val sessionId = session?.id?.toString() ?: event.id
        val path = String.format("/event/%s/ticket", sessionId)
        return context.getString(
            R.string.calendar_ticket_url,
            CaldaroWeb.buildWebUri(path, false)
        )
    }

    companion object {
        internal const val SUMMARY_MAX_LENGTH = 100
    }
}
