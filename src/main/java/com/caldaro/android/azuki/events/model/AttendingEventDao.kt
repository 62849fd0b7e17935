/*
 * Declares the attending-event data contract: a paged read of every row and a delete of all rows.
 */
package com.caldaro.android.azuki.events.model

import androidx.paging.PagingSource
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import dao.BaseDao

abstract class AttendingEventDao: BaseDao<AttendingEvent>() {
    abstract fun getAttendingEvents(): PagingSource<Int, AttendingEvent>

    abstract suspend fun deleteAll()
}
