/*
 * Shows a cart summary dialog for one event checkout: the event name as title, the formatted
 * price, the checkout's tickets in a list and, for an Android Pay payment that carries a masked
 * wallet, an embedded wallet fragment with the masked wallet details. The fields are filled by the
 * generated subclass CartDialogFragment_, which reads event and checkout from the arguments in
 * onCreate, binds the views once the view exists and then calls updateContent. That subclass also
 * wires a button to close.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.fragment.SupportWalletFragment;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.caldaro.android.Azuki.ListAdapter.CartTicketsListAdapter;
import com.caldaro.android.Azuki.Model.AndroidPayPaymentMethod;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.PaymentMethod;

public class CartDialogFragment extends DialogFragment {

    /**
     * Filled from the "event" argument; when it is null, updateContent leaves the title as the
     * layout set it.
     */
    Event event;

    /**
     * Filled from the "checkout" argument; when it is null, the summary and ticket list are left
     * unset.
     */
    Checkout checkout;

    TextView titleView;

    ListView ticketList;

    TextView summaryView;

    View walletContainer;

    /**
     * Must run after view binding, because ticketList is used directly. A new adapter is built on
     * each call, so calling it again replaces the list contents rather than appending to them.
     */
    void updateContent() {
        if (event != null && titleView != null) {
            titleView.setText(event.getName());
        }
        if (checkout != null) {
            if (summaryView != null) {
                summaryView.setText(checkout.getPriceDisplay(getActivity()));
            }

            // The adapter receives the payment's currency code along with the checkout's tickets.
            CartTicketsListAdapter ticketsAdapter = new CartTicketsListAdapter(getActivity(), 2130903189, checkout.getPayment().getCurrencyCode(), checkout.getCheckoutTickets());
            ticketList.setAdapter(ticketsAdapter);
        }

        // Show the wallet fragment with the masked wallet when paying with Android Pay
        PaymentMethod pm = checkout.getPayment().getPaymentMethod();
        if (pm instanceof AndroidPayPaymentMethod) {
            MaskedWallet mw = ((AndroidPayPaymentMethod) pm).getMaskedWallet();
            // Without a masked wallet nothing is added, so the wallet container stays empty.
            if (mw != null) {
                WalletFragmentStyle buyButtonStyle = new WalletFragmentStyle()
                        .setMaskedWalletDetailsBackgroundColor(getResources().getColor(2131558566))
                        .setMaskedWalletDetailsBackgroundResource(2130837696)
                        .setMaskedWalletDetailsButtonTextAppearance(2131361939)
                        .setMaskedWalletDetailsTextAppearance(2131361848)
                        .setMaskedWalletDetailsHeaderTextAppearance(2131361849);

                WalletFragmentOptions walletFragmentOptions = WalletFragmentOptions.newBuilder()
                        .setEnvironment(1)
                        .setFragmentStyle(buyButtonStyle)
                        .setTheme(1)
                        .setMode(2)
                        .build();
                SupportWalletFragment walletFragment = SupportWalletFragment.newInstance(walletFragmentOptions);

                // The request code is the one the wallet fragment uses when it launches its flow
                // for changing the masked wallet.
                walletFragment.initialize(WalletFragmentInitParams.newBuilder()
                        .setMaskedWallet(mw)
                        .setMaskedWalletRequestCode(9094)
                        .build());
                // replace, not add, means a later updateContent swaps out the previous wallet
                // fragment instead of stacking another. The container id is the same one
                // CartDialogFragment_ binds to walletContainer, and the child fragment manager
                // ties the wallet fragment to this dialog.
                getChildFragmentManager().beginTransaction()
                        .replace(2131624266, walletFragment, "WALLET")
                        .commit();
            }
        }
    }

    void close() {
        dismiss();
    }
}
