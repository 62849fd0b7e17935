/*
 * Empty final class with no fields, methods or behavior.
 */
package com.caldaro.android.azuki.checkout.view;

public final class CheckoutViewPlaceholder {
}
