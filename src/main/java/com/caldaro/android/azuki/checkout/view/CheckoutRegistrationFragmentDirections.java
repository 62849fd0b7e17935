/*
 * Navigation actions from the registration screen. Four factories return ActionOnlyNavDirections
 * with just an action id, and viewCart returns a ViewCart that also carries the isCombiniPayment
 * boolean. ViewCart stores the flag in a map when built and writes it into a new Bundle in
 * getArguments, under the key that CheckoutCartFragmentArgs.fromBundle requires.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import com.caldaro.android.azuki.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class CheckoutRegistrationFragmentDirections {
    /**
     * The private constructor keeps the class from being instantiated, so only the static
     * factories are used.
     */
    private CheckoutRegistrationFragmentDirections() {
    }

    public static NavDirections actionToForm() {
        return new ActionOnlyNavDirections(R.id.action_to_form);
    }

    public static NavDirections actionToCart() {
        return new ActionOnlyNavDirections(R.id.action_to_cart);
    }

    public static ViewCart viewCart(boolean isCombiniPayment) {
        return new ViewCart(isCombiniPayment);
    }

    public static NavDirections displayPaymentMethodsDialog() {
        // No arguments go with this action; the destination gets an empty bundle.
        return new ActionOnlyNavDirections(R.id.display_payment_methods_dialog);
    }

    public static NavDirections proceedToConfirmation() {
        return new ActionOnlyNavDirections(R.id.proceed_to_confirmation);
    }

    /**
     * A separate class from the ViewCart in CheckoutPaymentInfoFragmentDirections. Both use
     * R.id.view_cart and the same key, but equals compares classes, so instances of the two never
     * equal each other.
     */
    public static class ViewCart implements NavDirections {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ViewCart(boolean isCombiniPayment) {
            this.arguments.put("isCombiniPayment", isCombiniPayment);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always puts the key, so the bundle always includes isCombiniPayment.
            if (arguments.containsKey("isCombiniPayment")) {
                boolean isCombiniPayment = (boolean) arguments.get("isCombiniPayment");
                __result.putBoolean("isCombiniPayment", isCombiniPayment);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.view_cart;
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
                // The action id is compared too, though it is fixed for this class.
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIsCombiniPayment() ? 1 : 0);
            // true gives 31 * 32 + actionId = 992 + actionId; false gives 961 + actionId.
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
