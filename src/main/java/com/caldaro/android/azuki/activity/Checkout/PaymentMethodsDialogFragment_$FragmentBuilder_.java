/*
 * Collects arguments for the payment methods dialog into a Bundle through chained setters, then
 * creates a PaymentMethodsDialogFragment_ with that Bundle attached. Each setter stores one
 * Parcelable value under a fixed string key. PaymentMethodsDialogFragment_.loadArguments reads
 * each value back by the same key, so renaming a key on only one side silently drops that value.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import com.google.android.gms.wallet.MaskedWallet;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.PaymentMethod;

import org.androidannotations.api.builder.FragmentBuilder;

public class PaymentMethodsDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<PaymentMethodsDialogFragment_$FragmentBuilder_, PaymentMethodsDialogFragment>
{


    @Override
    public PaymentMethodsDialogFragment build() {
        PaymentMethodsDialogFragment_ fragment_ = new PaymentMethodsDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Calling a setter again under the same key replaces the earlier value, so the last call
     * before build wins.
     */
    public PaymentMethodsDialogFragment_$FragmentBuilder_ paymentMethods(PaymentMethod[] paymentMethods) {
        args.putParcelableArray("paymentMethods", paymentMethods);
        return this;
    }

    public PaymentMethodsDialogFragment_$FragmentBuilder_ eventCheckout(EventCheckout eventCheckout) {
        args.putParcelable("eventCheckout", eventCheckout);
        return this;
    }

    public PaymentMethodsDialogFragment_$FragmentBuilder_ checkout(Checkout checkout) {
        args.putParcelable("checkout", checkout);
        return this;
    }

    public PaymentMethodsDialogFragment_$FragmentBuilder_ maskedWallet(MaskedWallet maskedWallet) {
        args.putParcelable("maskedWallet", maskedWallet);
        return this;
    }

}
