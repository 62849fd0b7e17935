// Stand-in for the old Android Pay wallet fragment style (see SupportWalletFragment.java): the
// look the app asks for, kept as attribute values.
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;

/**
 * This stub only stores each value under its own key, and no method here reads them back; the
 * Android Pay class also has the buy-button height setters and setStyleResourceId.
 */
public final class WalletFragmentStyle {
    private final Bundle attributes = new Bundle();

    public WalletFragmentStyle setBuyButtonText(int buyButtonText) {
        attributes.putInt("buyButtonText", buyButtonText);
        return this;
    }

    public WalletFragmentStyle setBuyButtonAppearance(int buyButtonAppearance) {
        attributes.putInt("buyButtonAppearance", buyButtonAppearance);
        return this;
    }

    public WalletFragmentStyle setBuyButtonWidth(int unit, float width) {
        attributes.putInt("buyButtonWidthUnit", unit);
        attributes.putFloat("buyButtonWidth", width);
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsTextAppearance(int resourceId) {
        attributes.putInt("maskedWalletDetailsTextAppearance", resourceId);
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsHeaderTextAppearance(int resourceId) {
        attributes.putInt("maskedWalletDetailsHeaderTextAppearance", resourceId);
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsBackgroundColor(int color) {
        attributes.putInt("maskedWalletDetailsBackgroundColor", color);
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsBackgroundResource(int resourceId) {
        attributes.putInt("maskedWalletDetailsBackgroundResource", resourceId);
        return this;
    }

    public WalletFragmentStyle setMaskedWalletDetailsButtonTextAppearance(int resourceId) {
        attributes.putInt("maskedWalletDetailsButtonTextAppearance", resourceId);
        return this;
    }
}
