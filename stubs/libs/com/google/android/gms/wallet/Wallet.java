// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. There is no Google Pay on this device: the payments client answers "not ready" and every
// payment request fails as cancelled, unless a test has called PaymentsClient.answerForTest.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.UnavailableApi;

public final class Wallet {
    private Wallet() {}

    /** The old Android Pay API for GoogleApiClient: its client never connects. */
    public static final Api<WalletOptions> API = UnavailableApi.create("Wallet.API");

    public static final Payments Payments = new Payments();

    /** The old Android Pay calls. No device wallet: never ready to pay. */
    public static final class Payments {
        private Payments() {}

        public PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(new BooleanResult(Status.RESULT_SUCCESS, false));
        }

        public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
            // Throws even for a connected client, where the real call would start the wallet flow
            // and deliver the FullWallet to onActivityResult with this requestCode.
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        // The options, including the environment, are ignored, and every call builds a new client.
        return new PaymentsClient();
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions implements Api.ApiOptions.HasOptions {
        private final int environment;

        private WalletOptions(Builder builder) {
            this.environment = builder.environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_TEST;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
