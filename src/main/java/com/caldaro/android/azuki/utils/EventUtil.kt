/*
 * Turns event start and end instants into one localized line through Android's
 * DateUtils.formatDateRange, always with weekday, abbreviated date and time. Event models, home
 * cards and search results each supply their own fields to the same flags. Each passes the event's
 * zone ID, so times read as at the venue rather than on the device. formatDateTime and
 * formatDateText both go through formatDateRange, which copes with missing instants.
 */
package com.caldaro.android.azuki.utils

import android.content.Context
import android.text.format.DateUtils
import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.BaseEvent
import com.caldaro.android.azuki.home.data.HomeEventCard
import java.util.Formatter
import java.util.Locale

/**
 * Event dates as the lists show them: a date and time, or a range, in the event's own time zone.
 */
object EventUtil {

    /**
     * Weekday, date and time, all abbreviated; a range that stays within one day shows its date
     * once and two times.
     */
    private const val DATE_TIME_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or
        DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_TIME

    /**
     * Start and end are the same moment, so the range collapses to a single time.
     */
    @JvmStatic
    fun formatDateTime(context: Context, dateTime: DateTime): String =
        formatDateRange(context, dateTime, dateTime)

    /** An event card's date line: its start to its end. */
    @JvmStatic
    fun formatDateText(event: BaseEvent, context: Context): String =
        formatDateRange(context, event.start, event.end)

    /** A home feed card's date line: its start to its end, in the event's time zone. */
    @JvmStatic
    fun formatEventDate(eventCard: HomeEventCard, context: Context): String = DateUtils.formatDateRange(
        context, Formatter(StringBuilder(), Locale.getDefault()), eventCard.startDate.time, eventCard.endDate.time,
        DATE_TIME_FLAGS, eventCard.timezoneId
    ).toString()

    @JvmStatic
    fun formatDateRange(context: Context, start: DateTime, end: DateTime): String {
        // Without a start instant there is nothing to show, so the result is an empty string.
        val startMillis = start.utc?.time ?: return ""
        // A missing end falls back to the start, which gives a single time.
        val endMillis = end.utc?.time ?: startMillis
        // Only the start's zone is used; an empty ID becomes null, which formatDateRange reads as
        // the device's zone.
        val timezone = start.timezone.takeUnless { it.isNullOrEmpty() }
        return DateUtils.formatDateRange(
            context, Formatter(StringBuilder(), Locale.getDefault()), startMillis, endMillis, DATE_TIME_FLAGS, timezone
        ).toString()
    }

    /** A search result's detail line: when (in the event's zone) and the venue. */
    @JvmStatic
    fun getEventDetailsText(event: com.caldaro.android.azuki.data.models.event.BaseEvent, context: Context): String {
        val start = event.startDate.time
        val date = DateUtils.formatDateRange(
            context, Formatter(StringBuilder(), Locale.getDefault()), start, event.endDate?.time ?: start,
            DATE_TIME_FLAGS, event.timezone.takeUnless { it.isNullOrEmpty() }
        ).toString()
        // Blank parts drop out, so a venue without a name leaves only the date and no separator.
        return listOf(date, event.venue.name).filterNot { it.isNullOrBlank() }.joinToString(" · ")
    }
}
