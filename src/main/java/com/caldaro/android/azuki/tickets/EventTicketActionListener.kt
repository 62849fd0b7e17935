/*
 * Lets a ticket list item report a click or a separate action on its AttendingEvent.
 */
package com.caldaro.android.azuki.tickets

import com.caldaro.android.azuki.events.data.attending.AttendingEvent

interface EventTicketActionListener {
    fun onItemClick(event: AttendingEvent)
    fun onItemAction(event: AttendingEvent)
}
