package com.caldaro.android.azuki.tickets.model

import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.events.data.attending.AttendingEvent
import com.caldaro.android.azuki.network.ApiService2

import n2.B_2
import n2.X_2
import n2.b0_2

import u2.e

class AttendingEventRemoteMediator(
    private val apiService: ApiService2,
    private val caldaroDatabase: CaldaroDatabase
) : b0_2<Int, AttendingEvent>() {
    private val eventDao get() = caldaroDatabase.getAttendingEventDao()

    /**
     * Kept across calls. REFRESH resets it to 1, and each APPEND advances it before the request.
     */
    private var page = 1

    override suspend fun c(loadType: B_2, state: X_2<Int, AttendingEvent>): b0_2.b_2 {
        try {
            when (loadType) {
                B_2.REFRESH -> page = 1
                // PREPEND never fetches; only REFRESH and APPEND call the API.
                B_2.PREPEND -> return b0_2.b_2.b_3(true)
                B_2.APPEND -> page++
            }

            // Page size 10. A null body throws here and is returned as an error below.
            val data = apiService.getAttendingEvents(page, 10).a()!!
            // Replace the cached list on refresh, otherwise append the new page
            caldaroDatabase.e {
                if (loadType == B_2.REFRESH) {
                    eventDao.deleteAll()
                }
                eventDao.insertAll(data)
            }

            // A short page marks the end (e.g. 7 items gives true), so a full last page costs one
            // more empty request.
            return b0_2.b_2.b_3(data.size < 10)
        } catch (exception: Exception) {
            return b0_2.b_2.a_2(exception)
        }
    }

    companion object
}
