/*
 * Builds the two navigation actions leaving DgEconPaymentFragment: ViewCart with one boolean and
 * ProceedToConfirmation with three required strings. Each action keeps its values in a private map
 * filled by its constructor, copies them into a Bundle when the navigation library asks, and
 * compares, hashes and prints itself from those values plus its action id. ProceedToConfirmation
 * writes the keys eventId, payByDate and paymentUrl, the same keys
 * ConfirmedPendingFragmentArgs.fromBundle requires.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.caldaro.android.azuki.R;

import java.util.HashMap;

public class DgEconPaymentFragmentDirections {
  private DgEconPaymentFragmentDirections() {
  }

  /**
   * Any boolean is accepted; the value is boxed into the map and unboxed again by
   * getIsCombiniPayment.
   */
  public static ViewCart actionViewCart(boolean isCombiniPayment) {
    return new ViewCart(isCombiniPayment);
  }

  /**
   * A null for any of the three strings throws IllegalArgumentException here, before any
   * navigation can happen.
   */
  public static ProceedToConfirmation actionProceedToConfirmation(String eventId,
      String payByDate, String paymentUrl) {
    return new ProceedToConfirmation(eventId, payByDate, paymentUrl);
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
      // Always true, as the constructor stores the key; the boolean lands in the Bundle under the
      // same name.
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
      // The key check above cannot differ between two instances, so in practice this value and the
      // action id decide equality.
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
      // Example: false gives 31*1+0 = 31, then 31*31 = 961 plus the action id.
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

  public static class ProceedToConfirmation implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ProceedToConfirmation(String eventId, String payByDate,
        String paymentUrl) {
      // Each value is checked just before it is stored; if a later check throws, the half-filled
      // object is never returned, so every instance holds all three non-null strings.
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      if (payByDate == null) {
        throw new IllegalArgumentException("Argument \"payByDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payByDate", payByDate);
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentUrl", paymentUrl);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // All three keys are present for every instance, so the Bundle always carries three non-null
      // strings that a reader requiring them can accept.
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      }
      if (arguments.containsKey("payByDate")) {
        String payByDate = (String) arguments.get("payByDate");
        __result.putString("payByDate", payByDate);
      }
      if (arguments.containsKey("paymentUrl")) {
        String paymentUrl = (String) arguments.get("paymentUrl");
        __result.putString("paymentUrl", paymentUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_proceed_to_confirmation;
    }

    @SuppressWarnings("unchecked")
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    public String getPayByDate() {
      return (String) arguments.get("payByDate");
    }

    @SuppressWarnings("unchecked")
    public String getPaymentUrl() {
      return (String) arguments.get("paymentUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProceedToConfirmation that = (ProceedToConfirmation) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
      // Null-aware string comparison; values are never null for instances built by the
      // constructor, so this reduces to equals on each string.
      if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
        return false;
      }
      if (arguments.containsKey("payByDate") != that.arguments.containsKey("payByDate")) {
        return false;
      }
      if (getPayByDate() != null ? !getPayByDate().equals(that.getPayByDate()) : that.getPayByDate() != null) {
        return false;
      }
      if (arguments.containsKey("paymentUrl") != that.arguments.containsKey("paymentUrl")) {
        return false;
      }
      if (getPaymentUrl() != null ? !getPaymentUrl().equals(that.getPaymentUrl()) : that.getPaymentUrl() != null) {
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
      // Strings are folded in the order eventId, payByDate, paymentUrl, then the action id, each
      // step multiplying the running result by 31.
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + (getPayByDate() != null ? getPayByDate().hashCode() : 0);
      result = 31 * result + (getPaymentUrl() != null ? getPaymentUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text form lists the action id and all three values, the payment URL included.
      return "ProceedToConfirmation(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", payByDate=" + getPayByDate()
          + ", paymentUrl=" + getPaymentUrl()
          + "}";
    }
  }
}
