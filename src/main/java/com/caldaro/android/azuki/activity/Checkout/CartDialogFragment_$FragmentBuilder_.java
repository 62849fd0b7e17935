/*
 * Fluent builder for the cart dialog. setEvent and setCheckout store their values as parcelables
 * under the "event" and "checkout" keys of the inherited args bundle. build creates the generated
 * CartDialogFragment_ with that bundle as its arguments, and its onCreate reads those same keys
 * back.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;

import org.androidannotations.api.builder.FragmentBuilder;

public class CartDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<CartDialogFragment_$FragmentBuilder_, CartDialogFragment>
{

    public CartDialogFragment build() {
        CartDialogFragment_ fragment_ = new CartDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public CartDialogFragment_$FragmentBuilder_ setEvent(Event event) {
        args.putParcelable("event", event);
        return this;
    }

    public CartDialogFragment_$FragmentBuilder_ setCheckout(Checkout checkout) {
        args.putParcelable("checkout", checkout);
        return this;
    }
}
