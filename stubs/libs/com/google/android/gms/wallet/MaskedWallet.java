// Stand-in for the retired Android Pay masked wallet of old Google Play services Wallet (not
// served here): the wallet answer that an Android Pay payment method keeps; it holds nothing.
package com.google.android.gms.wallet;

public class MaskedWallet {
}
