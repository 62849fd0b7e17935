/*
 * Reads the Stripe screen's hasSavedCards navigation argument from a Bundle. fromBundle requires
 * the boolean and keeps it in a map, and the getter, equals, hashCode and toString all read that
 * single value. The constructor is private, so fromBundle is the only way shown to create one.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CheckoutStripeFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CheckoutStripeFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CheckoutStripeFragmentArgs fromBundle(Bundle bundle) {
        CheckoutStripeFragmentArgs __result = new CheckoutStripeFragmentArgs();
        // The class loader is set before reading, so the bundle can unparcel its contents.
        bundle.setClassLoader(CheckoutStripeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("hasSavedCards")) {
            boolean hasSavedCards;
            hasSavedCards = bundle.getBoolean("hasSavedCards");
            __result.arguments.put("hasSavedCards", hasSavedCards);
        } else {
            // A missing key throws instead of defaulting to false; ProceedToStripePayment always
            // puts it in its bundle.
            throw new IllegalArgumentException("Required argument \"hasSavedCards\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getHasSavedCards() {
        // Unboxes the stored Boolean; fromBundle always puts it, so the cast does not meet null
        // here.
        return (boolean) arguments.get("hasSavedCards");
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // true hashes to 31 * 1 + 1 = 32, false to 31.
        __result = 31 * __result + (getHasSavedCards() ? 1 : 0);
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CheckoutStripeFragmentArgs that = (CheckoutStripeFragmentArgs) object;
        // Key presence is compared before the values.
        if (arguments.containsKey("hasSavedCards") != that.arguments.containsKey("hasSavedCards")) {
            return false;
        }
        if (getHasSavedCards() != that.getHasSavedCards()) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CheckoutStripeFragmentArgs{"
                + "hasSavedCards=" + getHasSavedCards()
                + "}";
    }

    public static final class Builder {
        private HashMap arguments;

        public boolean getHasSavedCards() {
            return (boolean) arguments.get("hasSavedCards");
        }
    }
}
