// Stand-in for the old Android Pay full-wallet request (see MaskedWallet.java).
package com.google.android.gms.wallet;

/**
 * Unlike the Android Pay class, this stub has no getters such as getCart or
 * getGoogleTransactionId, so a built request can't be read back.
 */
public final class FullWalletRequest {
    private final Cart cart;
    private final String googleTransactionId;

    private FullWalletRequest(Builder b) {
        this.cart = b.cart;
        this.googleTransactionId = b.googleTransactionId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Cart cart;
        private String googleTransactionId;

        public Builder setCart(Cart cart) {
            this.cart = cart;
            return this;
        }

        public Builder setGoogleTransactionId(String googleTransactionId) {
            this.googleTransactionId = googleTransactionId;
            return this;
        }

        public FullWalletRequest build() {
            return new FullWalletRequest(this);
        }
    }
}
