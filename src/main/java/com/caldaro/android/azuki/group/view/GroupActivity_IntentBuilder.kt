/*
 * Assembles the intent that starts GroupActivity, and inject reads the same keys back into the
 * activity's fields. Every with-method returns the builder for chaining. The nullable options are
 * skipped when null, so an absent option simply has no key. get hands back the finished intent.
 */
package com.caldaro.android.azuki.group.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class GroupActivity_IntentBuilder(context: Context) {
  private val intent: Intent = Intent(context, GroupActivity::class.java)
  fun withActionInfo(actionInfo: AppActionInfo?): GroupActivity_IntentBuilder {
    if (actionInfo == null) {
      return this
    }
    intent.putExtra("actionInfo", actionInfo)
    return this
  }

  /**
   * Writes under "appActionInfo", a key separate from "actionInfo", and inject reads each one into
   * its own field.
   */
  fun withAppActionInfo(appActionInfo: AppActionInfo?): GroupActivity_IntentBuilder {
    if (appActionInfo == null) {
      return this
    }
    intent.putExtra("appActionInfo", appActionInfo)
    return this
  }

  fun withGroupId(groupId: Int): GroupActivity_IntentBuilder {
    intent.putExtra("groupId", groupId)
    return this
  }

  fun withHomeFeatureOrder(homeFeatureOrder: Int?): GroupActivity_IntentBuilder {
    if (homeFeatureOrder != null) {
      intent.putExtra("homeFeatureOrder", homeFeatureOrder)
    }
    return this
  }

  fun withPlatformFeatureTag(platformFeatureTag: String?): GroupActivity_IntentBuilder {
    if (platformFeatureTag == null) {
      return this
    }
    intent.putExtra("platformFeatureTag", platformFeatureTag)
    return this
  }

  fun get() = intent

  companion object {
    fun inject(activity: GroupActivity) {
      val extras = activity.intent.extras ?: return
      // groupId is cast to a non-null Int, so an intent that has extras but no groupId fails here
      // instead of defaulting. The nullable fields after it accept a missing key as null.
      activity.groupId = extras["groupId"] as Int
      activity.platformFeatureTag = extras["platformFeatureTag"] as String?
      activity.homeFeatureOrder = extras["homeFeatureOrder"] as Int?
      activity.appActionInfo = extras["appActionInfo"] as AppActionInfo?
      activity.actionInfo = extras["actionInfo"] as AppActionInfo?
    }
  }
}
