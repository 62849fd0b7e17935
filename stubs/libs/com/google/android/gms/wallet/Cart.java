// Stand-in for the old Android Pay cart (see MaskedWallet.java).
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its values with no getters, unlike the real Cart.
 */
public final class Cart {
    private final String currencyCode;
    private final String totalPrice;
    private final List<LineItem> lineItems;

    private Cart(Builder b) {
        this.currencyCode = b.currencyCode;
        this.totalPrice = b.totalPrice;
        this.lineItems = new ArrayList<>(b.lineItems);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String currencyCode;
        private String totalPrice;
        private final List<LineItem> lineItems = new ArrayList<>();

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder addLineItem(LineItem lineItem) {
            lineItems.add(lineItem);
            return this;
        }

        public Cart build() {
            return new Cart(this);
        }
    }
}
