// Stand-in for the old Android Pay masked-wallet request (see MaskedWallet.java).
package com.google.android.gms.wallet;

/**
 * Unlike the Android Pay class, this stub takes only these four settings, with no merchant name,
 * cart or phone-number option, and has no getters, so a built request can't be read back.
 */
public final class MaskedWalletRequest {
    private final PaymentMethodTokenizationParameters tokenizationParameters;
    private final boolean shippingAddressRequired;
    private final String estimatedTotalPrice;
    private final String currencyCode;

    private MaskedWalletRequest(Builder b) {
        this.tokenizationParameters = b.tokenizationParameters;
        this.shippingAddressRequired = b.shippingAddressRequired;
        this.estimatedTotalPrice = b.estimatedTotalPrice;
        this.currencyCode = b.currencyCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PaymentMethodTokenizationParameters tokenizationParameters;
        private boolean shippingAddressRequired;
        private String estimatedTotalPrice;
        private String currencyCode;

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            this.tokenizationParameters = parameters;
            return this;
        }

        public Builder setShippingAddressRequired(boolean required) {
            this.shippingAddressRequired = required;
            return this;
        }

        public Builder setEstimatedTotalPrice(String estimatedTotalPrice) {
            this.estimatedTotalPrice = estimatedTotalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public MaskedWalletRequest build() {
            return new MaskedWalletRequest(this);
        }
    }
}
