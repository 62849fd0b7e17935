package com.caldaro.android.azuki.checkout.view

class CheckoutTicketsFragment_BundleBuilder {

  private val args: android.os.Bundle = android.os.Bundle()

  /**
   * Creates the corresponding bundle object
   */
  fun get(): android.os.Bundle {
    // Returns the same instance each call, not a copy, so caller changes persist.
    return args
  }

  companion object {
    /**
     * Reads the fragment's arguments; there are no parameters to apply.
     */
    fun inject(fragment: CheckoutTicketsFragment) {
      fragment.arguments
    }
  }
}
