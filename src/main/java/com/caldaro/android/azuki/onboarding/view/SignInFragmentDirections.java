/*
 * Builds the navigation action from sign-in to the magic-code screen, carrying an email address
 * and a long expire value. actionToMagicCodeScreen wraps both inputs in a MagicCodeScreen. Its
 * constructor rejects a null address and stores both values in a map. getArguments copies them
 * into a new Bundle under the same keys, and getActionId returns a fixed resource id. equals and
 * hashCode cover both arguments and the action id, so two actions built from the same inputs
 * compare equal.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.caldaro.android.azuki.R;

import java.util.HashMap;

public class SignInFragmentDirections {
    private SignInFragmentDirections() {
    }

    @SuppressWarnings("unchecked")
    public static MagicCodeScreen actionToMagicCodeScreen(String emailAddress, long expire) {
        return new MagicCodeScreen(emailAddress, expire);
    }

    public static class MagicCodeScreen implements NavDirections {
        /**
         * Keys are "emailAddress" (a String) and "expire" (a boxed Long). The constructor always
         * puts both, so the containsKey checks below are always true.
         */
        private final HashMap arguments = new HashMap();

        private MagicCodeScreen(String emailAddress, long expire) {
            // A null address is rejected before anything is stored, so getEmailAddress never
            // returns null.
            if (emailAddress == null) {
                throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("emailAddress", emailAddress);
            this.arguments.put("expire", expire);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Builds a fresh Bundle on every call, so a caller that changes it does not change
            // this object.
            Bundle __result = new Bundle();
            if (arguments.containsKey("emailAddress")) {
                String emailAddress = (String) arguments.get("emailAddress");
                __result.putString("emailAddress", emailAddress);
            }
            if (arguments.containsKey("expire")) {
                // Unboxes the Long that was autoboxed from the constructor's long parameter.
                long expire = (Long) arguments.get("expire");
                __result.putLong("expire", expire);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_signInFragment_to_magicCodeFragment;
        }

        @SuppressWarnings("unchecked")
        public String getEmailAddress() {
            return (String) arguments.get("emailAddress");
        }

        @SuppressWarnings("unchecked")
        public long getExpire() {
            return (long) arguments.get("expire");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MagicCodeScreen that = (MagicCodeScreen) object;
            if (arguments.containsKey("emailAddress") != that.arguments.containsKey("emailAddress")) {
                return false;
            }
            if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
                return false;
            }
            if (arguments.containsKey("expire") != that.arguments.containsKey("expire")) {
                return false;
            }
            if (getExpire() != that.getExpire()) {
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
            result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
            // Folds the 64-bit expire value into an int by XORing its high and low halves. For
            // example, expire 4294967297 has high half 1 and low half 1, so it adds 0.
            result = 31 * result + (int) (getExpire() ^ (getExpire() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "MagicCodeScreen(actionId=" + getActionId() + "){"
                + "emailAddress=" + getEmailAddress()
                + ", expire=" + getExpire()
                + "}";
        }
    }
}
