/*
 * Navigation actions from the payment-info screen. Each static factory returns either an
 * ActionOnlyNavDirections with just an action id, or an object that also carries one boolean.
 * ProceedToStripePayment and ViewCart store their value in a map at construction and write it into
 * a new Bundle in getArguments, which is what the destination receives. Their keys are the names
 * that CheckoutStripeFragmentArgs and CheckoutCartFragmentArgs require, and those fromBundle
 * methods throw when a key is absent.
 */
package com.caldaro.android.azuki.checkout.view;

import android.os.Bundle;

import com.caldaro.android.azuki.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class CheckoutPaymentInfoFragmentDirections {
    /**
     * The private constructor keeps the class from being instantiated, so only the static
     * factories are used.
     */
    private CheckoutPaymentInfoFragmentDirections() {
    }

    public static NavDirections actionToCart() {
        // No arguments go with this action; the destination gets an empty bundle.
        return new ActionOnlyNavDirections(R.id.action_to_cart);
    }

    public static ProceedToStripePayment proceedToStripePayment(boolean hasSavedCards) {
        return new ProceedToStripePayment(hasSavedCards);
    }

    public static ViewCart viewCart(boolean isCombiniPayment) {
        return new ViewCart(isCombiniPayment);
    }

    public static NavDirections proceedToConfirmation() {
        return new ActionOnlyNavDirections(R.id.proceed_to_confirmation);
    }

    /**
     * Carries hasSavedCards with the Stripe payment action; the private constructor means only
     * proceedToStripePayment creates it.
     */
    public static class ProceedToStripePayment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ProceedToStripePayment(boolean hasSavedCards) {
            this.arguments.put("hasSavedCards", hasSavedCards);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always puts the key, so the bundle always includes hasSavedCards.
            if (arguments.containsKey("hasSavedCards")) {
                boolean hasSavedCards = (boolean) arguments.get("hasSavedCards");
                __result.putBoolean("hasSavedCards", hasSavedCards);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_proceed_to_stripe_payment;
        }

        public boolean getHasSavedCards() {
            return (boolean) arguments.get("hasSavedCards");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ProceedToStripePayment that = (ProceedToStripePayment) object;
            if (arguments.containsKey("hasSavedCards") != that.arguments.containsKey("hasSavedCards")) {
                return false;
            }
            if (getHasSavedCards() != that.getHasSavedCards()) {
                return false;
            }
            // The action id is part of equality, so directions with equal arguments but different
            // actions are not equal.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getHasSavedCards() ? 1 : 0);
            // With hasSavedCards true the result is 31 * 32 + actionId = 992 + actionId; false
            // gives 31 * 31 + actionId = 961 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ProceedToStripePayment(actionId=" + getActionId() + "){"
                    + "hasSavedCards=" + getHasSavedCards()
                    + "}";
        }
    }

    /**
     * Carries isCombiniPayment with the view-cart action; only viewCart creates it.
     */
    public static class ViewCart implements NavDirections {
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
            // The cast unboxes the value the constructor stored, so it is never absent here.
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
            result = 31 * result + (getIsCombiniPayment() ? 1 : 0);
            // Same scheme as ProceedToStripePayment: true gives 992 + actionId, false gives 961 +
            // actionId.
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
