// Stand-in for the old Android Pay wallet fragment start values (see SupportWalletFragment.java).
package com.google.android.gms.wallet.fragment;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

/**
 * Unlike the real class, this stub has no getters, so nothing set through the builder can be read
 * back from the built object.
 */
public final class WalletFragmentInitParams {
    private final MaskedWallet maskedWallet;
    private final MaskedWalletRequest maskedWalletRequest;
    private final int maskedWalletRequestCode;

    private WalletFragmentInitParams(Builder b) {
        this.maskedWallet = b.maskedWallet;
        this.maskedWalletRequest = b.maskedWalletRequest;
        this.maskedWalletRequestCode = b.maskedWalletRequestCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private MaskedWallet maskedWallet;
        private MaskedWalletRequest maskedWalletRequest;
        private int maskedWalletRequestCode = -1;

        public Builder setMaskedWallet(MaskedWallet maskedWallet) {
            this.maskedWallet = maskedWallet;
            return this;
        }

        public Builder setMaskedWalletRequest(MaskedWalletRequest request) {
            this.maskedWalletRequest = request;
            return this;
        }

        public Builder setMaskedWalletRequestCode(int requestCode) {
            this.maskedWalletRequestCode = requestCode;
            return this;
        }

        public WalletFragmentInitParams build() {
            return new WalletFragmentInitParams(this);
        }
    }
}
