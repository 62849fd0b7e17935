/*
 * Reads the cart screen's navigation argument from a Bundle. fromBundle requires the
 * isCombiniPayment boolean and stores it in a map, and the getter, equals, hashCode and toString
 * all read that single value. The constructor is private, so fromBundle is the only way shown to
 * get an instance.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CheckoutCartFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CheckoutCartFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CheckoutCartFragmentArgs fromBundle(Bundle bundle) {
        CheckoutCartFragmentArgs __result = new CheckoutCartFragmentArgs();
        // The class loader is set before any read, so the bundle can unparcel its contents.
        bundle.setClassLoader(CheckoutCartFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isCombiniPayment")) {
            boolean isCombiniPayment;
            isCombiniPayment = bundle.getBoolean("isCombiniPayment");
            __result.arguments.put("isCombiniPayment", isCombiniPayment);
        } else {
            // A missing key throws rather than defaulting to false, so the caller must always pass
            // it.
            throw new IllegalArgumentException("Required argument \"isCombiniPayment\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIsCombiniPayment() {
        // fromBundle always stores the value, so for such instances the unboxing cast does not
        // meet null.
        return (boolean) arguments.get("isCombiniPayment");
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // true hashes to 31 * 1 + 1 = 32, false to 31.
        __result = 31 * __result + (getIsCombiniPayment() ? 1 : 0);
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
        CheckoutCartFragmentArgs that = (CheckoutCartFragmentArgs) object;
        // Key presence is compared before the values.
        if (arguments.containsKey("isCombiniPayment") != that.arguments.containsKey("isCombiniPayment")) {
            return false;
        }
        if (getIsCombiniPayment() != that.getIsCombiniPayment()) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CheckoutCartFragmentArgs{"
                + "isCombiniPayment=" + getIsCombiniPayment()
                + "}";
    }

    public static final class Builder {
        private HashMap arguments;

        public boolean getIsCombiniPayment() {
            return (boolean) arguments.get("isCombiniPayment");
        }
    }
}
