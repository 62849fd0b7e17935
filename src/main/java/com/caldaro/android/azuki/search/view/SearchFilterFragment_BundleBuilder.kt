/*
 * Writes SearchFilterFragment's showBackButton flag into an argument Bundle and copies it back
 * onto the fragment through inject; both sides must use the same key.
 */
package com.caldaro.android.azuki.search.view

import android.os.Bundle
import app.bundle.BundleHelper

class SearchFilterFragment_BundleBuilder {
  private val bundle = Bundle()

  fun showBackButton(showBackButton: Boolean): SearchFilterFragment_BundleBuilder {
    BundleHelper.put(bundle, "showBackButton", showBackButton)
    return this
  }

  fun get() = bundle

  companion object {
    fun inject(fragment: SearchFilterFragment) {
      // A fragment without arguments keeps its current showBackButton; one whose bundle lacks the
      // key reads false.
      val args = fragment.arguments ?: return
      fragment.showBackButton = args.getBoolean("showBackButton")
    }
  }
}
