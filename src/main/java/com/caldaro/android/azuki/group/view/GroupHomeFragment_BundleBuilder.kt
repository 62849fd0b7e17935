/*
 * Stores a group id in GroupHomeFragment's arguments through BundleHelper.put. inject casts it
 * back to a non-null Int and returns early when the arguments are null.
 */
package com.caldaro.android.azuki.group.view

import app.bundle.BundleHelper
import android.os.Bundle

class GroupHomeFragment_BundleBuilder {
  private val bundle: Bundle

  init {
    bundle = Bundle()
  }

  fun withGroupId(groupId: Int): GroupHomeFragment_BundleBuilder {
    BundleHelper.put(bundle, "groupId", groupId)
    return this
  }

  fun get() = bundle

  companion object {
    fun inject(fragment: GroupHomeFragment) {
      val extras = fragment.arguments ?: return
      fragment.groupId = extras["groupId"] as Int
    }
  }
}
