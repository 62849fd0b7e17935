/*
 * Builds the fragment's arguments Bundle and reads it back. The event method stores the event
 * under "event", and inject assigns it to the fragment. Inject returns quietly when the fragment
 * has no arguments.
 */
package com.caldaro.android.azuki.events.view

import app.bundle.BundleHelper
import android.os.Bundle
import com.caldaro.android.azuki.events.data.Event

class EventTicketListFragment_BundleBuilder {

  private val bundle: Bundle = Bundle()

  fun event(event: Event): EventTicketListFragment_BundleBuilder =
      apply {
        // This key must match the one read in inject.
        BundleHelper.put(bundle, "event", event)
      }

  fun `get`(): Bundle = bundle

  companion object {
    fun inject(fragment: EventTicketListFragment) {
      val args = fragment.arguments ?: return
      fragment.event = args.get("event") as Event
    }
  }
}
