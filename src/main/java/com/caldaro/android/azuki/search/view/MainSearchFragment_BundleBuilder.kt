/*
 * Builds the argument bundle for MainSearchFragment and reads it back; the keys that are put must
 * match the keys inject reads.
 */
package com.caldaro.android.azuki.search.view

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.bundle.BundleHelper
import com.caldaro.android.azuki.deeplink.AppActionInfo

class MainSearchFragment_BundleBuilder {
  private val bundle = Bundle()

  fun actionInfo(actionInfo: AppActionInfo?): MainSearchFragment_BundleBuilder {
    BundleHelper.put(bundle, "actionInfo", actionInfo)
    return this
  }

  fun showBackButton(showBackButton: Boolean): MainSearchFragment_BundleBuilder {
    BundleHelper.put(bundle, "showBackButton", showBackButton)
    return this
  }

  fun get() = bundle

  companion object {
    fun inject(fragment: MainSearchFragment) {
      // With no arguments the fields keep their defaults; an absent key gives null for actionInfo
      // and false for showBackButton.
      val args = fragment.arguments ?: return
      fragment.actionInfo = BundleCompat.getParcelable(args, "actionInfo", AppActionInfo::class.java)
      fragment.showBackButton = args.getBoolean("showBackButton")
    }
  }
}
