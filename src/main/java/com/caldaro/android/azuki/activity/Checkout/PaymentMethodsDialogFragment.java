/*
 * A dialog that lets the user choose among the checkout's payment methods. updateVisibility scans
 * methods to decide which option rows appear, and for Android Pay it embeds a configured wallet
 * fragment. Each select method passes the first method of the matching type to the listener
 * captured in onAttach, then dismisses the dialog. The listener is dropped in onDetach, so
 * selections after detach only dismiss. methods, checkout and eventCheckout must be set before
 * updateVisibility runs.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.caldaro.android.Azuki.Model.AndroidPayPaymentMethod;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.DgEconPaymentMethod;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.PaymentMethod;
import com.caldaro.android.Azuki.Model.PaypalExpressPaymentMethod;
import com.caldaro.android.Azuki.Model.StripePaymentMethod;

public class PaymentMethodsDialogFragment
        extends DialogFragment {

    /**
     * updateVisibility needs this to be non-null, while the select methods tolerate null.
     */
    PaymentMethod[] methods;

    ViewGroup stripeOnlyContainer;
    ViewGroup stripeWithPaypalContainer;
    ViewGroup paypalContainer;
    TextView dgEconContainer;
    TextView titleView;

    View androidPayNewWalletView;
    View androidPayMaskedWalletView;

    EventCheckout eventCheckout;
    Checkout checkout;

    /**
     * Decides which Android Pay view is shown, and is copied onto the AndroidPayPaymentMethod when
     * that method is chosen; it may be null.
     */
    MaskedWallet maskedWallet;

    private PaymentMethodsDialogFragment$OnPaymentMethodsSelectedListener selectionListener;

    void updateVisibility() {
        boolean hasStripe = false;
        boolean hasPaypal = false;
        boolean hasDgEcon = false;
        boolean hasAndroidPay = false;
        // The else-if chain tests types in this order, so a method that is an instance of several
        // of these classes sets only the first matching flag.
        for (PaymentMethod paymentMethod : methods) {
            if (paymentMethod instanceof DgEconPaymentMethod) {
                hasDgEcon = true;
            } else if (paymentMethod instanceof PaypalExpressPaymentMethod) {
                hasPaypal = true;
            } else if (paymentMethod instanceof AndroidPayPaymentMethod) {
                hasAndroidPay = true;
            } else if (paymentMethod instanceof StripePaymentMethod) {
                hasStripe = true;
            }
        }

        dgEconContainer.setVisibility(hasDgEcon ? View.VISIBLE : View.GONE);

        paypalContainer.setVisibility(hasPaypal ? View.VISIBLE : View.GONE);

        // With no Stripe method, both Stripe containers keep the visibility the layout gave them.
        if (hasPaypal && hasStripe) {
            stripeWithPaypalContainer.setVisibility(View.VISIBLE);
            stripeOnlyContainer.setVisibility(View.GONE);
        } else if (hasStripe) {
            stripeWithPaypalContainer.setVisibility(View.GONE);
            stripeOnlyContainer.setVisibility(View.VISIBLE);
        }

        if (hasAndroidPay) {
            if (maskedWallet == null) {
                androidPayNewWalletView.setVisibility(View.VISIBLE);
                androidPayMaskedWalletView.setVisibility(View.GONE);
            } else {
                androidPayNewWalletView.setVisibility(View.GONE);
                androidPayMaskedWalletView.setVisibility(View.VISIBLE);
            }
            // The wallet fragment is rebuilt and swapped in on every call while Android Pay is
            // offered.
            setupWalletFragment();
        } else {
            androidPayNewWalletView.setVisibility(View.GONE);
            androidPayMaskedWalletView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the dialog without notifying the listener.
     */
    void cancel() {
        dismiss();
    }

    void onStripeCardClicked() {
        selectStripe();
    }

    /**
     * Both Stripe entry points lead to the same selection.
     */
    void onStripeButtonClicked() {
        selectStripe();
    }

    void selectAndroidPay() {
        if (selectionListener != null && methods != null) {
            for (PaymentMethod paymentMethod : methods) {
                if (paymentMethod instanceof AndroidPayPaymentMethod) {
                    AndroidPayPaymentMethod method = (AndroidPayPaymentMethod)paymentMethod;
                    // The current maskedWallet, possibly null, is stored on the method before the
                    // listener receives it.
                    method.setMaskedWallet(maskedWallet);
                    selectionListener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        // Every select method dismisses even when no listener is attached or no method of that
        // type exists.
        dismiss();
    }

    private void selectStripe() {
        if (selectionListener != null && methods != null) {
            for (PaymentMethod paymentMethod : methods) {
                if (paymentMethod instanceof StripePaymentMethod) {
                    selectionListener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    void selectDgEcon() {
        if (selectionListener != null && methods != null) {
            for (PaymentMethod paymentMethod : methods) {
                if (paymentMethod instanceof DgEconPaymentMethod) {
                    selectionListener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    void selectPaypal() {
        if (selectionListener != null && methods != null) {
            for (PaymentMethod paymentMethod : methods) {
                if (paymentMethod instanceof PaypalExpressPaymentMethod) {
                    selectionListener.onPaymentMethodSelected(paymentMethod);
                    break;
                }
            }
        }
        dismiss();
    }

    void setupWalletFragment() {
        AndroidPayPaymentMethod androidPayMethod = null;
        // Only the first Android Pay method's metadata feeds the wallet request.
        for (PaymentMethod paymentMethod : methods) {
            if (paymentMethod instanceof AndroidPayPaymentMethod) {
                androidPayMethod = (AndroidPayPaymentMethod)paymentMethod;
                break;
            }
        }
        if (androidPayMethod != null) {
            WalletFragmentStyle walletFragmentStyle = new WalletFragmentStyle()
                    .setBuyButtonText(6)
                    .setBuyButtonAppearance(4)
                    .setBuyButtonWidth(1, 120f);

            WalletFragmentOptions walletFragmentOptions = WalletFragmentOptions.newBuilder()
                    .setEnvironment(1)
                    .setFragmentStyle(walletFragmentStyle)
                    .setTheme(0)
                    .setMode(1)
                    .build();

            SupportWalletFragment userMaskedWalletFragment = SupportWalletFragment.newInstance(walletFragmentOptions);

            // The tokenization parameters name Stripe as the gateway and take the publishable key
            // from the method's metadata map. The estimated total is the checkout amount, in the
            // event's currency code.
            MaskedWalletRequest request = MaskedWalletRequest.newBuilder()
                    .setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters.newBuilder()
                            .setPaymentMethodTokenizationType(1)
                            .addParameter("gateway", "stripe")
                            .addParameter("stripe:publishableKey", androidPayMethod.getMetadata().get("publishable_key"))
                            .addParameter("stripe:version", "1.40.0")
                            .build())
                    .setShippingAddressRequired(false)
                    .setEstimatedTotalPrice(Double.toString(checkout.getTotalAmount()))
                    .setCurrencyCode(eventCheckout.getCurrencyCode())
                    .build();

            // The request code tags the masked-wallet result so the result handler can recognize
            // it.
            userMaskedWalletFragment.initialize(WalletFragmentInitParams.newBuilder()
                    .setMaskedWalletRequest(request)
                    .setMaskedWalletRequestCode(9092)
                    .build());

            // Replacing into the same container keeps at most one wallet fragment there across
            // repeated updateVisibility calls.
            getChildFragmentManager().beginTransaction()
                    .replace(0x7f0e015c, userMaskedWalletFragment, "CURRENT_FRAGMENT")
                    .commit();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails at attach time, with a message
            // naming the host, rather than later at selection.
            selectionListener = (PaymentMethodsDialogFragment$OnPaymentMethodsSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPaymentMethodsSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        selectionListener = null;
    }
}
