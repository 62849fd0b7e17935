package com.caldaro.android.azuki.checkout.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Only static factories are available; each action carries no arguments, only a fixed action id.
 */
public class PaymentMethodDialogFragmentDirections {
  private PaymentMethodDialogFragmentDirections() {
  }

  public static NavDirections actionOne() {
    return new ActionOnlyNavDirections(2131427741);
  }

  public static NavDirections actionTwo() {
    return new ActionOnlyNavDirections(2131427742);
  }

  public static NavDirections actionThree() {
    return new ActionOnlyNavDirections(2131427743);
  }

  public static NavDirections actionFour() {
    return new ActionOnlyNavDirections(2131427745);
  }
}
