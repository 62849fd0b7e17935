// Stand-in for the old Android Pay wallet fragment options (see SupportWalletFragment.java).
package com.google.android.gms.wallet.fragment;

/**
 * Unlike the real options class, this stub has no getters, so the environment, theme, mode and
 * style given to the builder can't be read back.
 */
public final class WalletFragmentOptions {
    private final int environment, theme, mode;
    private final WalletFragmentStyle fragmentStyle;

    private WalletFragmentOptions(Builder b) {
        this.environment = b.environment;
        this.theme = b.theme;
        this.mode = b.mode;
        this.fragmentStyle = b.fragmentStyle;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int environment, theme, mode;
        private WalletFragmentStyle fragmentStyle;

        public Builder setEnvironment(int environment) {
            this.environment = environment;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setFragmentStyle(WalletFragmentStyle fragmentStyle) {
            this.fragmentStyle = fragmentStyle;
            return this;
        }

        public WalletFragmentOptions build() {
            return new WalletFragmentOptions(this);
        }
    }
}
