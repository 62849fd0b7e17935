/*
 * Reads the registration screen's formId navigation argument from a Bundle. fromBundle requires
 * the int and stores it in a map, and getFormId, equals, hashCode and toString all read it back
 * from there. The constructor is private, so only fromBundle creates instances.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CheckoutRegistrationFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private CheckoutRegistrationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CheckoutRegistrationFragmentArgs fromBundle(Bundle bundle) {
        CheckoutRegistrationFragmentArgs __result = new CheckoutRegistrationFragmentArgs();
        // The class loader is set before any read, so the bundle can unparcel its contents.
        bundle.setClassLoader(CheckoutRegistrationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("formId")) {
            int formId;
            formId = bundle.getInt("formId");
            __result.arguments.put("formId", formId);
        } else {
            // A missing formId throws rather than defaulting to 0.
            throw new IllegalArgumentException("Required argument \"formId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getFormId() {
        // The stored Integer is unboxed; fromBundle always puts it, so it is present for such
        // instances.
        return (int) arguments.get("formId");
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // For formId 5 the hash is 31 * 1 + 5 = 36; large ids wrap in int arithmetic without
        // error.
        __result = 31 * __result + getFormId();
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
        CheckoutRegistrationFragmentArgs that = (CheckoutRegistrationFragmentArgs) object;
        // Key presence is compared first, then the values.
        if (arguments.containsKey("formId") != that.arguments.containsKey("formId")) {
            return false;
        }
        if (getFormId() != that.getFormId()) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CheckoutRegistrationFragmentArgs{"
                + "formId=" + getFormId()
                + "}";
    }

    public static final class Builder {
        private HashMap arguments;

        public int getFormId() {
            return (int) arguments.get("formId");
        }
    }
}
