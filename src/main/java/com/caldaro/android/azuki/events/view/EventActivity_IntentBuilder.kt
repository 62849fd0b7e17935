package com.caldaro.android.azuki.events.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.home.data.DiscoveryModule

class EventActivity_IntentBuilder(context: Context) {
  private val intent: Intent = Intent(context, EventActivity::class.java)

  /**
   * A null argument adds no extra, so restoring leaves the matching field null.
   */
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

  fun putAppActionInfo(arg: AppActionInfo?): EventActivity_IntentBuilder {
    if(arg == null) {
      return this
    }
    intent.putExtra("appActionInfo", arg)
    return this
  }

  /**
   * Stored under its own key, apart from putAppActionInfo; the two restore into different fields.
   */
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
     * With no extras every field keeps its current value; otherwise each absent key sets its field
     * to null.
     */
    fun restoreFromExtras(target: EventActivity) {
      val extras = target.intent.extras
      if(extras == null) {
        return
      }
      // A value stored under one of these keys with another type throws ClassCastException here.
      target.eventId = extras.get("eventId") as Int?
      target.platformFeatureTag = extras.get("platformFeatureTag") as String?
      target.featureOrder = extras.get("featureOrder") as Int?
      target.discoveryModule = extras.get("discoveryModule") as DiscoveryModule?
      target.appActionInfo = extras.get("appActionInfo") as AppActionInfo?
      target.actionInfo = extras.get("actionInfo") as AppActionInfo?
    }
  }
}
