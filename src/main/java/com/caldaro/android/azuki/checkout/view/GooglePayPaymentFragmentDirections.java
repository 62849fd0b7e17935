/*
 * Holds no navigation actions; its private constructor keeps the class from being instantiated
 * elsewhere.
 */
package com.caldaro.android.azuki.checkout.view;

public class GooglePayPaymentFragmentDirections {
  private GooglePayPaymentFragmentDirections() {
  }
}
