/*
 * Builds the Intent that starts TwitterLoginActivity and reads those extras back onto the
 * activity. Each with* method adds one extra under a key that matches the field name and returns
 * the builder for chaining; a null argument adds nothing. get returns the same Intent instance, so
 * later with* calls still change it. restoreExtras copies the extras into the activity's fields.
 */
package com.caldaro.android.azuki.signin.options

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class TwitterLoginActivity_IntentBuilder(context: Context) {
  private val intent: Intent

  init {
    intent = Intent(context, TwitterLoginActivity::class.java)
  }

  fun withConnectSnsName(connectSnsName: String?): TwitterLoginActivity_IntentBuilder {
    // Skipping null leaves the key absent, and restoreExtras reads an absent key back as null,
    // matching an explicit null.
    if (connectSnsName == null) return this
    intent.putExtra("connectSnsName", connectSnsName)
    return this
  }

  fun withSignUp(signUp: Boolean?): TwitterLoginActivity_IntentBuilder {
    if (signUp == null) return this
    intent.putExtra("withSignUp", signUp)
    return this
  }

  fun withConnectSnsToken(connectSnsToken: String?): TwitterLoginActivity_IntentBuilder {
    if (connectSnsToken == null) return this
    intent.putExtra("connectSnsToken", connectSnsToken)
    return this
  }

  fun withConnectSnsSecret(connectSnsSecret: String?): TwitterLoginActivity_IntentBuilder {
    if (connectSnsSecret == null) return this
    intent.putExtra("connectSnsSecret", connectSnsSecret)
    return this
  }

  fun withAppleUserInfo(appleUserInfo: String?): TwitterLoginActivity_IntentBuilder {
    if (appleUserInfo == null) return this
    intent.putExtra("appleUserInfo", appleUserInfo)
    return this
  }

  fun withAppleRedirectUrl(appleRedirectUrl: String?):
      TwitterLoginActivity_IntentBuilder {
    if (appleRedirectUrl == null) return this
    intent.putExtra("appleRedirectUrl", appleRedirectUrl)
    return this
  }

  /**
   * requestCode is always written, unlike the nullable extras.
   */
  fun withRequestCode(requestCode: Int): TwitterLoginActivity_IntentBuilder {
    intent.putExtra("requestCode", requestCode)
    return this
  }

  fun get(): Intent {
    return intent
  }

  companion object {
    fun restoreExtras(activity: TwitterLoginActivity) {
      // Without any extras, every field keeps its current value.
      val extras = activity.intent.getExtras() ?: return
      // The cast to non-null Int requires requestCode to be present whenever the bundle exists.
      activity.requestCode = (extras.get("requestCode") as Int)
      activity.connectSnsName = (extras.get("connectSnsName") as String?)
      activity.withSignUp = (extras.get("withSignUp") as Boolean?)
      activity.connectSnsToken = (extras.get("connectSnsToken") as String?)
      activity.connectSnsSecret = (extras.get("connectSnsSecret") as String?)
      activity.appleUserInfo = (extras.get("appleUserInfo") as String?)
      activity.appleRedirectUrl = (extras.get("appleRedirectUrl") as String?)
      // No with* method writes actionInfo, and the cast requires any actionInfo extra to be an
      // AppActionInfo.
      activity.actionInfo = extras.get("actionInfo") as AppActionInfo?
    }
  }
}
