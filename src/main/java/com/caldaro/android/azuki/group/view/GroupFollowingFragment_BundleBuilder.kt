/*
 * Builds an empty argument bundle, and inject reads the fragment's arguments but assigns nothing.
 */
package com.caldaro.android.azuki.group.view

import android.os.Bundle

class GroupFollowingFragment_BundleBuilder {
  private val bundle: Bundle

  init {
    bundle = Bundle()
  }

  fun get() = bundle

  companion object {
    fun inject(fragment: GroupFollowingFragment) {
      fragment.arguments
    }
  }
}
