/*
 * Final class with no fields or methods; it holds no state and does nothing.
 */
package com.caldaro.android.azuki.checkout.view;

public final class CheckoutViewStub {
}
