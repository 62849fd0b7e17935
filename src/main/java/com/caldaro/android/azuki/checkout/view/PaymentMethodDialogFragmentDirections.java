/*
 * Holds static factories for action-only navigation directions. Each method wraps one fixed action
 * ID and passes no arguments.
 */
package com.caldaro.android.azuki.checkout.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PaymentMethodDialogFragmentDirections {
  /**
   * Private constructor, so that only the static methods are used.
   */
  private PaymentMethodDialogFragmentDirections() {
  }

  public static NavDirections displayCombiniScreen() {
    return new ActionOnlyNavDirections(2131427741);
  }

  public static NavDirections displayGooglePayScreen() {
    return new ActionOnlyNavDirections(2131427742);
  }

  public static NavDirections displayPaymentInfoScreen() {
    return new ActionOnlyNavDirections(2131427743);
  }

  public static NavDirections displayPaypalScreen() {
    return new ActionOnlyNavDirections(2131427745);
  }
}
