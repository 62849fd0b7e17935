// Stand-in for the old Android Pay cart line (see MaskedWallet.java).
package com.google.android.gms.wallet;

/**
 * Unlike the Android Pay class, this stub has no role setter and no getters such as getTotalPrice
 * or getCurrencyCode, so a built line can't be read back.
 */
public final class LineItem {
    private final String currencyCode, quantity, description, unitPrice, totalPrice;

    private LineItem(Builder b) {
        this.currencyCode = b.currencyCode;
        this.quantity = b.quantity;
        this.description = b.description;
        this.unitPrice = b.unitPrice;
        this.totalPrice = b.totalPrice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String currencyCode, quantity, description, unitPrice, totalPrice;

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public LineItem build() {
            return new LineItem(this);
        }
    }
}
