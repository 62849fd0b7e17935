/*
 * Builds the navigation actions that leave CheckoutStripeFragment: a typed ViewCart action
 * carrying one boolean, and a confirmation action with no arguments. ViewCart keeps its value in a
 * private map, copies it into a Bundle when the navigation library asks, and compares and hashes
 * itself by that value plus its action id.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.caldaro.android.azuki.R;

import java.util.HashMap;

public class CheckoutStripeFragmentDirections {
  private CheckoutStripeFragmentDirections() {
  }

  public static ViewCart actionViewCart(boolean isCombiniPayment) {
    return new ViewCart(isCombiniPayment);
  }

  public static NavDirections actionToConfirmation() {
    // ActionOnlyNavDirections supplies an empty argument Bundle, so the destination receives no
    // values from this action.
    return new ActionOnlyNavDirections(R.id.action_proceed_to_confirmation);
  }

  public static class ViewCart implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ViewCart(boolean isCombiniPayment) {
      this.arguments.put("isCombiniPayment", isCombiniPayment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present because the private constructor puts it, so the Bundle always
      // gets the boolean.
      if (arguments.containsKey("isCombiniPayment")) {
        boolean isCombiniPayment = (boolean) arguments.get("isCombiniPayment");
        __result.putBoolean("isCombiniPayment", isCombiniPayment);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_view_cart;
    }

    public boolean getIsCombiniPayment() {
      return (boolean) arguments.get("isCombiniPayment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ViewCart that = (ViewCart) object;
      if (arguments.containsKey("isCombiniPayment") != that.arguments.containsKey("isCombiniPayment")) {
        return false;
      }
      if (getIsCombiniPayment() != that.getIsCombiniPayment()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: true gives 31*1+1 = 32, then 32*31 = 992 plus the action id, so equal objects
      // hash alike.
      result = 31 * result + (getIsCombiniPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ViewCart(actionId=" + getActionId() + "){"
          + "isCombiniPayment=" + getIsCombiniPayment()
          + "}";
    }
  }
}
