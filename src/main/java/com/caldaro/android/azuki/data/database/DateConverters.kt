/*
 * Converts between Date and epoch-millisecond Long for Room columns, and passes null through
 * unchanged in both directions.
 */
package com.caldaro.android.azuki.data.database

import androidx.room.TypeConverter
import java.util.Date

class DateConverters {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun timestampToDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(dateLong) }
    }
}
