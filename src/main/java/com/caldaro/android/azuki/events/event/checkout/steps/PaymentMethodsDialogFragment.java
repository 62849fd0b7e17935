/*
 * Dialog listing the payment methods it was given and reporting the one the user picks to the host
 * activity, which must implement OnPaymentMethodsSelectedListener. updateVisibility scans the
 * methods array by concrete type and shows or hides each option's view. Each tap handler then
 * reports the first method of the matching type to the listener and dismisses the dialog. The Amex
 * image and the Stripe container both select the Stripe method.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldaro.android.azuki.data.models.AndroidPayPaymentMethod;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.DgEconPaymentMethod;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.PayPalExpressPaymentMethod;
import com.caldaro.android.azuki.data.models.PaymentMethod;
import com.caldaro.android.azuki.data.models.StripePaymentMethod;

public class PaymentMethodsDialogFragment extends DialogFragment {

    private OnPaymentMethodsSelectedListener listener;

    /**
     * Filled from the arguments. updateVisibility and every select method read it.
     */
    PaymentMethod[] paymentMethods;

    EventCheckout eventCheckout;

    Checkout checkout;

    /**
     * Hidden in favour of stripeMethodContainer once a Stripe method is present.
     */
    ImageView amexContainer;

    LinearLayout paypalMethodContainer;
    LinearLayout stripeMethodContainer;
    LinearLayout combiniMethodContainer;

    TextView cancelButton;

    ImageView googlePayMethodContainer;
    TextView cvsAtmText;
    TextView cvsSubtext;

    /**
     * Each method counts only for the first type it matches in the else-if chain. With several
     * DgEcon methods, the last one in the array supplies the shown label, while selectDgEconMethod
     * reports the first. Example: for [Stripe, PayPal], the PayPal and Stripe containers are
     * shown, and amex, combini and Google Pay are hidden.
     */
    void updateVisibility() {
        PaymentMethod dgEconPaymentMethod = null;
        boolean hasDgEcon = false;
        boolean hasStripe = false;
        boolean hasPayPal = false;
        boolean hasAndroidPay = false;

        for (PaymentMethod paymentMethod : paymentMethods) {
            if (paymentMethod instanceof DgEconPaymentMethod) {
                hasDgEcon = true;
                dgEconPaymentMethod = paymentMethod;
            } else if (paymentMethod instanceof PayPalExpressPaymentMethod) {
                hasPayPal = true;
            } else if (paymentMethod instanceof AndroidPayPaymentMethod) {
                hasAndroidPay = true;
            } else if (paymentMethod instanceof StripePaymentMethod) {
                hasStripe = true;
            }
        }

        updateMethodDetails(hasDgEcon,dgEconPaymentMethod);
        paypalMethodContainer.setVisibility(hasPayPal ? View.VISIBLE : View.GONE);
        // Without a Stripe method, the amex and Stripe views keep the visibility the layout gave
        // them.
        if (hasStripe) {
            amexContainer.setVisibility(View.GONE);
            stripeMethodContainer.setVisibility(View.VISIBLE);
        }
        if (hasAndroidPay) {
            googlePayMethodContainer.setVisibility(View.VISIBLE);
        } else {
            googlePayMethodContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the combini container and returns when there is no DgEcon method. Otherwise it shows
     * the method's label and its "label_subtext" metadata entry, and hides the subtext view when
     * that entry is missing. When the metadata map itself is null, the subtext view keeps its
     * current state.
     */
    private void updateMethodDetails(boolean visible, PaymentMethod paymentMethod) {
        combiniMethodContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        if (paymentMethod != null) {
            cvsAtmText.setText(paymentMethod.getLabel());
            if (paymentMethod.getMetadata() != null) {
                String subtext = paymentMethod.getMetadata().get("label_subtext");
                if (subtext != null) {
                    cvsSubtext.setText(subtext);
                    cvsSubtext.setVisibility(View.VISIBLE);
                } else {
                    cvsSubtext.setVisibility(View.GONE);
                }
            }
        }
    }

    void onCancel() {
        dismiss();
    }

    void selectDgEconMethod() {
        // Only the first DgEcon method is reported. The dialog is dismissed even when no listener
        // is attached or no such method exists, so the tap always closes it.
        if (listener != null && paymentMethods != null) {
            for (PaymentMethod paymentMethod : paymentMethods) {
                if (paymentMethod instanceof DgEconPaymentMethod) {
                    listener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    void selectPayPalMethod() {
        // Same pattern as selectDgEconMethod, matching PayPalExpressPaymentMethod.
        if (listener != null && paymentMethods != null) {
            for (PaymentMethod paymentMethod : paymentMethods) {
                if (paymentMethod instanceof PayPalExpressPaymentMethod) {
                    listener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    void selectAndroidPayMethod() {
        // Same pattern as selectDgEconMethod, matching AndroidPayPaymentMethod. Reached through
        // the Google Pay view.
        if (listener != null && paymentMethods != null) {
            for (PaymentMethod paymentMethod : paymentMethods) {
                if (paymentMethod instanceof AndroidPayPaymentMethod) {
                    listener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    /**
     * Shared by onAmexClicked and onStripeClicked, so both views pick the same first
     * StripePaymentMethod.
     */
    private void selectStripeMethod() {
        if (listener != null && paymentMethods != null) {
            for (PaymentMethod paymentMethod : paymentMethods) {
                if (paymentMethod instanceof StripePaymentMethod) {
                    listener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    void onAmexClicked() {
        selectStripeMethod();
    }

    void onStripeClicked() {
        selectStripeMethod();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, throw an exception.
        try {
            listener = (OnPaymentMethodsSelectedListener) activity;
        } catch (ClassCastException e) {
            // Fails when the dialog attaches, naming the host, if the host does not implement the
            // listener.
            throw new ClassCastException(activity.toString()
                    + " must implement OnPaymentMethodsSelectedListener");
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, a tap only dismisses the dialog because the select methods skip the null
        // listener.
        listener = null;
    }

    public interface OnPaymentMethodsSelectedListener {
        void onPaymentMethodSelected(PaymentMethod selectedPaymentMethod);
    }
}
