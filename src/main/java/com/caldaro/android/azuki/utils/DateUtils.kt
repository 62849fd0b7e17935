/*
 * Formats dates with SimpleDateFormat patterns in the default locale, optionally in a named zone;
 * formatDate fixes one pattern in the device's zone.
 */
package com.caldaro.android.azuki.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date text as the session list shows it: a date formatted with a pattern in a given time zone.
 */
object DateUtils {

    /** [date] in [pattern] (SimpleDateFormat, default locale), in the zone [timezoneId] when given. */
    @JvmStatic
    fun format(date: Date, pattern: String, timezoneId: String?): String {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe and
        // its zone is changed below.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        // A null or empty ID keeps the device's zone, and TimeZone.getTimeZone turns an unknown ID
        // into GMT.
        if (!timezoneId.isNullOrEmpty()) {
            format.timeZone = TimeZone.getTimeZone(timezoneId)
        }
        return format.format(date)
    }

    /** A message's sent time as the inbox and the thread show it, in the device's zone. */
    @JvmStatic
    fun formatDate(date: Date): String = format(date, "yyyy/MM/dd HH:mm", null)
}
