/*
 * Builds the intent that opens the group edit web view, and inject copies its extras back onto the
 * activity. withGroupId stores a String under "groupId", and withUser adds a user only when one is
 * given. inject casts groupId back to a non-null String, so extras that lack it fail at that cast.
 */
package com.caldaro.android.azuki.group.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.deeplink.AppActionInfo

class EditGroupWebviewActivity_IntentBuilder(context: Context) {
  private val intent: Intent = Intent(context, EditGroupWebviewActivity::class.java)
  fun withGroupId(groupId: String): EditGroupWebviewActivity_IntentBuilder {
    intent.putExtra("groupId", groupId)
    return this
  }

  fun withUser(user: User?): EditGroupWebviewActivity_IntentBuilder {
    if (user == null) {
      return this
    }
    intent.putExtra("user", user)
    return this
  }

  fun get() = intent

  companion object {
    fun inject(activity: EditGroupWebviewActivity) {
      // With no extras at all, inject returns at once and the lateinit groupId stays unset.
      val extras = activity.intent.extras ?: return
      activity.groupId = extras["groupId"] as String
      activity.user = extras["user"] as User?
      activity.actionInfo = extras["actionInfo"] as AppActionInfo?
    }
  }
}
