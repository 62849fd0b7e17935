/*
 * Builds the RegisterBuyer navigation action from the tickets checkout screen, carrying one int
 * form id. The id is held in a private map, written into a Bundle under the key formId when
 * navigating, and used with the action id for equality, hashing and text output.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.caldaro.android.azuki.R;

import java.util.HashMap;

public class CheckoutTicketsFragmentDirections {
  private CheckoutTicketsFragmentDirections() {
  }

  public static RegisterBuyer actionRegisterBuyer(int formId) {
    return new RegisterBuyer(formId);
  }

  public static class RegisterBuyer implements NavDirections {
    private final HashMap arguments = new HashMap();

    private RegisterBuyer(int formId) {
      this.arguments.put("formId", formId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here since the constructor stores formId; any int, zero or negative included,
      // is passed through unchanged.
      if (arguments.containsKey("formId")) {
        int formId = (int) arguments.get("formId");
        __result.putInt("formId", formId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_register_buyer;
    }

    public int getFormId() {
      return (int) arguments.get("formId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      RegisterBuyer that = (RegisterBuyer) object;
      if (arguments.containsKey("formId") != that.arguments.containsKey("formId")) {
        return false;
      }
      if (getFormId() != that.getFormId()) {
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
      // Example: formId 5 gives 31+5 = 36, then 36*31 = 1116 plus the action id.
      result = 31 * result + getFormId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "RegisterBuyer(actionId=" + getActionId() + "){"
          + "formId=" + getFormId()
          + "}";
    }
  }
}
