/*
 * Builds an Intent aimed at EventActivity_ by chaining put calls, each of which skips a null
 * argument so that extra stays unset, and get returns that same Intent. The companion's inject
 * reads the extras back into an EventActivity, mapping featureOrder to listOrder and
 * platformFeatureTag to platformFeature.
 */
package com.caldaro.android.azuki.events.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.home.data.DiscoveryModule

class EventActivity_IntentBuilder(context: Context) {
  /**
   * Created once per builder; every put changes this one Intent, so an Intent taken from get still
   * changes with any later put.
   */
  private val intent: Intent = Intent(context, EventActivity_::class.java)

  fun putEventId(arg: Int?): EventActivity_IntentBuilder {
    if(arg != null) {
      intent.putExtra("eventId", arg)
    }
    return this
  }

  fun putPlatformFeatureTag(arg: String?): EventActivity_IntentBuilder {
    if(arg == null) {
      return this
    }
    intent.putExtra("platformFeatureTag", arg)
    return this
  }

  fun putFeatureOrder(arg: Int?): EventActivity_IntentBuilder {
    if(arg != null) {
      intent.putExtra("featureOrder", arg)
    }
    return this
  }

  fun putDiscoveryModule(arg: DiscoveryModule?): EventActivity_IntentBuilder {
    if(arg == null) {
      return this
    }
    intent.putExtra("discoveryModule", arg)
    return this
  }

  /**
   * Writes the same actionInfo key as putActionInfo; when both are called, the later call's value
   * is kept.
   */
  fun putAppActionInfo(arg: AppActionInfo?): EventActivity_IntentBuilder {
    if(arg == null) {
      return this
    }
    intent.putExtra("actionInfo", arg)
    return this
  }

  fun putActionInfo(arg: AppActionInfo?): EventActivity_IntentBuilder {
    if(arg == null) {
      return this
    }
    intent.putExtra("actionInfo", arg)
    return this
  }

  fun get(): Intent {
    return intent
  }

  companion object {
    /**
     * With no extras every field keeps its current value; otherwise an absent key sets its field
     * to null (0 for the numbers). The keys are those EventActivity_ reads.
     */
    fun inject(target: EventActivity) {
      val extras = target.intent.extras
      if(extras == null) {
        return
      }
      target.eventId = extras.getInt("eventId")
      // The as String? cast throws ClassCastException if the extra stored under this key is of
      // another type.
      target.platformFeature = extras.get("platformFeatureTag") as String?
      target.listOrder = extras.getInt("featureOrder")
      target.actionInfo = extras.get("actionInfo") as AppActionInfo?
    }
  }
}
