// Stand-in for the old Android Pay tokenization settings (see MaskedWallet.java).
package com.google.android.gms.wallet;

import android.os.Bundle;

/**
 * Unlike the Android Pay class, this stub has no getPaymentMethodTokenizationType or
 * getParameters, so the type and copied parameters can't be read back.
 */
public final class PaymentMethodTokenizationParameters {
    private final int tokenizationType;
    private final Bundle parameters;

    private PaymentMethodTokenizationParameters(Builder b) {
        this.tokenizationType = b.tokenizationType;
        this.parameters = new Bundle(b.parameters);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int tokenizationType;
        private final Bundle parameters = new Bundle();

        public Builder setPaymentMethodTokenizationType(int type) {
            this.tokenizationType = type;
            return this;
        }

        public Builder addParameter(String name, String value) {
            parameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return new PaymentMethodTokenizationParameters(this);
        }
    }
}
