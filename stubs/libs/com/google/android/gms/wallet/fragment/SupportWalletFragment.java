// Stand-in for the old Android Pay wallet fragment (play-services-wallet before 17, not served
// here), a support-library fragment. There is no device wallet: it shows nothing and never
// returns a wallet.
package com.google.android.gms.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportWalletFragment extends Fragment {
    private WalletFragmentOptions options;
    private WalletFragmentInitParams initParams;

    public static SupportWalletFragment newInstance(WalletFragmentOptions options) {
        SupportWalletFragment fragment = new SupportWalletFragment();
        fragment.options = options;
        return fragment;
    }

    public void initialize(WalletFragmentInitParams initParams) {
        this.initParams = initParams;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty layout, where the real fragment shows the Android Pay button.
        return new FrameLayout(inflater.getContext());
    }
}
