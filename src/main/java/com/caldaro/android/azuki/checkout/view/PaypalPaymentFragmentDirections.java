/*
 * Static factory returning action-only navigation directions with one fixed ID and no arguments.
 */
package com.caldaro.android.azuki.checkout.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PaypalPaymentFragmentDirections {
  private PaypalPaymentFragmentDirections() {
  }

  public static NavDirections proceedToConfirmation() {
    return new ActionOnlyNavDirections(2131428285);
  }
}
