/*
 * Reads and holds the three required string arguments of the pending confirmation screen: an event
 * id, a pay-by date and a payment URL. fromBundle is the only way this class creates an instance;
 * it validates each key in turn and fills a private map that the getters read. Equality and
 * hashing use the three values alone, with no action id involved.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConfirmedPendingFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ConfirmedPendingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ConfirmedPendingFragmentArgs fromBundle(Bundle bundle) {
    ConfirmedPendingFragmentArgs __result = new ConfirmedPendingFragmentArgs();
    // Sets the loader before the first read, because a Bundle restored from a parcel resolves its
    // contents with that loader.
    bundle.setClassLoader(ConfirmedPendingFragmentArgs.class.getClassLoader());
    String eventId;
    // Keys are checked in the order eventId, payByDate, paymentUrl; the first missing or null one
    // throws IllegalArgumentException and later keys are not examined. An empty string passes, as
    // only null is rejected.
    if (bundle.containsKey("eventId")) {
      eventId = bundle.getString("eventId");
      // A key that is present but holds null gets its own message, separate from the one for an
      // absent key.
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    String payByDate;
    if (bundle.containsKey("payByDate")) {
      payByDate = bundle.getString("payByDate");
      if (payByDate == null) {
        throw new IllegalArgumentException("Argument \"payByDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payByDate", payByDate);
    } else {
      throw new IllegalArgumentException("Required argument \"payByDate\" is missing and does not have an android:defaultValue");
    }
    String paymentUrl;
    if (bundle.containsKey("paymentUrl")) {
      paymentUrl = bundle.getString("paymentUrl");
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("paymentUrl", paymentUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all three keys held non-null strings, so every getter on the result
    // returns non-null.
    return __result;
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
    ConfirmedPendingFragmentArgs that = (ConfirmedPendingFragmentArgs) object;
    // Key presence is compared before value, but fromBundle puts all three keys, so for instances
    // it returns the values alone decide the result.
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null value would contribute 0; with hashes a, b and c of the three strings the result is
    // ((31+a)*31+b)*31+c, with int overflow wrapping around.
    result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
    result = 31 * result + (getPayByDate() != null ? getPayByDate().hashCode() : 0);
    result = 31 * result + (getPaymentUrl() != null ? getPaymentUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmedPendingFragmentArgs{"
        + "eventId=" + getEventId()
        + ", payByDate=" + getPayByDate()
        + ", paymentUrl=" + getPaymentUrl()
        + "}";
  }

  public static final class Builder {
    private HashMap arguments;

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
  }
}
