/*
 * Builds the Intent that launches CheckoutActivity, and maps it back onto the activity's fields.
 * Each setter stores one value under a key matching its name and returns the builder for chaining.
 * The nullable setters return early on null, so no extra is written for that key. inject reads the
 * same keys back onto the activity and does nothing when the intent carries no extras.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.events.data.Event
import com.caldaro.android.azuki.events.data.Group
import com.caldaro.android.azuki.events.data.LocationType
import com.caldaro.android.azuki.events.data.Session

public class CheckoutActivity_IntentBuilder {
  private val intent: Intent

  public constructor(context: Context) {
    intent = Intent(context, CheckoutActivity::class.java)
  }

  public fun event(event: Event): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("event", event)
  }

  public fun eventId(eventId: String): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("eventId", eventId)
  }

  public fun eventName(eventName: String): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("eventName", eventName)
  }

  public fun locationType(locationType: LocationType): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("locationType", locationType)
  }

  public fun group(group: Group): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("group", group)
  }

  public fun lawUrl(lawUrl: String?): CheckoutActivity_IntentBuilder = apply {
    // The elvis return leaves the apply block early without calling putExtra. apply still returns
    // the builder, so chaining continues.
    intent.putExtra("lawUrl", lawUrl ?: return@apply)
  }

  public fun session(session: Session?): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("session", session ?: return@apply)
  }

  public fun eventPassword(eventPassword: String?): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("eventPassword", eventPassword ?: return@apply)
  }

  public fun attendanceId(attendanceId: Int?): CheckoutActivity_IntentBuilder = apply {
    // A non-null value is stored as an int extra, and inject reads it back as Int?.
    intent.putExtra("attendanceId", attendanceId ?: return@apply)
  }

  public fun signature(signature: String?): CheckoutActivity_IntentBuilder = apply {
    intent.putExtra("signature", signature ?: return@apply)
  }

  /**
   * Returns the builder's own Intent instance, so setters called afterwards still change what was
   * returned.
   */
  public fun `get`(): Intent = intent

  public companion object {
    public fun inject(activity: CheckoutActivity) {
      // With no extras, all lateinit fields on the activity stay unset, and a later read of event
      // or eventId throws.
      val extras = activity.intent.extras  ?: return
      // These five keys must be present with the right type. A missing key gives null, and the
      // non-null cast then throws, as does a value of another type.
      activity.event = extras.get("event") as Event
      activity.eventId = extras.get("eventId") as String
      activity.eventName = extras.get("eventName") as String
      activity.locationType = extras.get("locationType") as LocationType
      activity.group = extras.get("group") as Group
      // The nullable casts yield null when the key is absent, matching the builder skipping null
      // values.
      activity.lawUrl = extras.get("lawUrl") as String?
      activity.session = extras.get("session") as Session?
      activity.eventPassword = extras.get("eventPassword") as String?
      activity.attendanceId = extras.get("attendanceId") as Int?
      activity.signature = extras.get("signature") as String?
      activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
    }
  }
}
