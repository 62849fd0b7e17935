/*
 * Web view activity that opens an event's ticket sales page. eventId must be set before
 * getExternalUri runs, or the lateinit access throws.
 */
package com.caldaro.android.azuki.events.view

import android.net.Uri
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.base.BaseWebViewActivity

class ExternalTicketWebviewActivity : BaseWebViewActivity() {
    override fun getExternalUri(): Uri {
    // The id fills both placeholders; for eventId "42" the path starts "sales/event/42/tickets"
    // and ends "event:42".
    val path = String.format("sales/event/%s/tickets?azuki=1&utm_campaign=getTickets&utm_medium=azukiandroid&utm_source=CaldaroAppAndroid&utm_content=event:%s", eventId, eventId)
    return CaldaroWeb.buildWebUri(path, true)
  }

    lateinit var eventId: String

    companion object 
}
