/*
 * Reads the sign-in screen's one required navigation argument, an email address string, out of an
 * Android Bundle and exposes it through getEmailAddress. The constructor is private, and within
 * this class only fromBundle calls it. fromBundle stores the value in a map under the same key the
 * Bundle uses. equals, hashCode and toString read the value back through the getter.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SignInFragmentArgs implements NavArgs {
    /**
     * Holds the address under the key "emailAddress". Once fromBundle returns, that key is always
     * present with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private SignInFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static SignInFragmentArgs fromBundle(Bundle bundle) {
        SignInFragmentArgs __result = new SignInFragmentArgs();
        // Sets the class loader before any read, so values the Bundle has to unparcel can resolve
        // this app's classes.
        bundle.setClassLoader(SignInFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null both throw IllegalArgumentException, so no instance
        // is ever made without an address.
        if (bundle.containsKey("emailAddress")) {
            String emailAddress;
            emailAddress = bundle.getString("emailAddress");
            if (emailAddress == null) {
                throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("emailAddress", emailAddress);
        } else {
            throw new IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getEmailAddress() {
        return (String) arguments.get("emailAddress");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SignInFragmentArgs that = (SignInFragmentArgs) object;
        if (arguments.containsKey("emailAddress") != that.arguments.containsKey("emailAddress")) {
            return false;
        }
        // The comparison is null-safe, so two null addresses would count as equal. Instances built
        // by fromBundle never hold null.
        if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1 and adds 31 times that plus the address hash. A null address would give 31
        // * 1 + 0 = 31.
        result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SignInFragmentArgs{"
            + "emailAddress=" + getEmailAddress()
            + "}";
    }

    public static final class Builder {
        private HashMap arguments;

        @SuppressWarnings("unchecked")
        public String getEmailAddress() {
            return (String) arguments.get("emailAddress");
        }
    }
}
