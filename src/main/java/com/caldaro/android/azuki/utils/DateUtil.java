/*
 * Renders an event instant as a localized medium date, a time and a short weekday, inserted in
 * that order into the event_date_time_format string resource. All three are shown in the venue's
 * time zone when the venue names one, and in the default zone otherwise. Two variants handle two
 * different Venue model classes, and the second can append a timezone label.
 */
package com.caldaro.android.azuki.utils;

import android.content.Context;

import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    
    public static CharSequence formatDateTimeForVenue(Date date, Context context, Venue venue) {

        java.text.DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // "EEE" gives the abbreviated weekday in the default locale.
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");

        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a bad venue id
        // shows GMT times rather than device-local ones.
        if (venue != null && venue.getTimezoneId() != null) {
            weekdayFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
            dateFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
            timeFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
        }
        String dateStr = dateFormat.format(date);
        String dateTimeStr = timeFormat.format(date);
        String weekdayStr = weekdayFormat.format(date);

        // The arguments are passed as date, time, weekday, and the resource's specifiers must take
        // them in that order or by index.
        return String.format(context.getString(R.string.event_date_time_format), dateStr, dateTimeStr, weekdayStr);
    }

    /**
     * As formatDateTimeForVenue, for the current event model, followed by the event's timezone
     * label when it has one.
     */
    public static CharSequence formatDate(Date date, Context context,
                                          com.caldaro.android.azuki.data.models.Venue venue, String timezoneLabel) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");

        // The zone is applied to all three formats so the weekday cannot fall on a different day
        // than the date near midnight.
        if (venue != null && venue.getTimezoneId() != null) {
            weekdayFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
            dateFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
            timeFormat.setTimeZone(TimeZone.getTimeZone(venue.getTimezoneId()));
        }
        String text = String.format(context.getString(R.string.event_date_time_format),
                dateFormat.format(date), timeFormat.format(date), weekdayFormat.format(date));
        // A null label leaves the text as is; otherwise the label follows after one space, so
        // "PST" gives text + " PST".
        return timezoneLabel == null ? text : text + " " + timezoneLabel;
    }
}
