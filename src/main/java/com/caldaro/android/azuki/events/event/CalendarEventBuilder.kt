/*
 * Builds the text fields of a calendar entry for an event: title, start and end times, location,
 * and a multi-part description. The description is assembled from several private getters, each of
 * which formats one localized line from the event and the optional password. Which extra link is
 * added depends on the viewer's organiser status and whether the event is online. Every property
 * is recomputed on each access from the constructor values; nothing is cached.
 */
package com.caldaro.android.azuki.events.event

import android.content.Context

import androidx.core.text.HtmlCompat

import com.caldaro.android.Azuki.R
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.UserEventProfile
import com.caldaro.android.azuki.utils.CaldaroExtensions
import com.caldaro.android.azuki.utils.StringUtil

class CalendarEventBuilder(
        private val context: Context,
        private val event: Event,
        private val userProfile: UserEventProfile?,
        private val eventPassword: String?
) {

    private val truncatedDescription: String
        get() = StringUtil.run { HtmlCompat.fromHtml(event.description, 63).toString().truncate(100) }

    private val passwordText: String
        get() = context.getString(R.string.event_password_label, eventPassword!!)

    private val eventUrlText: String
        get() = context.getString(R.string.event_url_label,
                CaldaroWeb.buildWebUri(String.format("/event/%s/view", event.idStr), false))

    private val watchStreamText: String
        get() = context.getString(R.string.event_watch_stream_url_label, event.streamingURL)

    private val ticketUrlText: String
        get() = context.getString(R.string.event_ticket_url_label,
                CaldaroWeb.buildWebUri(String.format("/event/%s/ticket", event.idStr), false))

    val description: String
        get() {
            // Blocks appear in a fixed order: description, event URL, then the password if
            // present, each followed by two newlines, then at most one trailing link.
            val builder = StringBuilder()
            builder.append(truncatedDescription)
            StringUtil.run { builder.appendNewlines(2) }
            builder.append(eventUrlText)
            StringUtil.run { builder.appendNewlines(2) }
            if (eventPassword != null) {
                builder.append(passwordText)
                StringUtil.run { builder.appendNewlines(2) }
            }
            val isOrganiser = CaldaroExtensions.isTrue(userProfile?.isOrganiser())
            // Organisers get no trailing link. Others get the stream link for online events, or
            // the ticket link for offline events.
            if (!isOrganiser) {
                if (event.isOnline()) {
                    val streamingURL = event.streamingURL
                    val isLiveStreamingFilled = streamingURL != null && !streamingURL.isBlank()
                    // An online event whose streaming URL is null or whitespace-only gets no
                    // trailing link at all.
                    if (isLiveStreamingFilled) {
                        builder.append(watchStreamText)
                    }
                } else {
                    builder.append(ticketUrlText)
                }
            }
            return builder.toString()
        }

    val endTime: Long
        get() = event.ends.time

    val location: String
        get() {
            val venue = event.venue
            // A blank address falls back to the venue name. For example, an address of "  " yields
            // the name.
            return if (venue.address != null && !venue.address.isBlank()) {
                venue.address
            } else venue.name
        }

    val name: String
        get() = event.name

    val startTime: Long
        get() = event.starts.time

    companion object
}
