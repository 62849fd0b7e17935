// Stand-in for Google Pay's client (see Wallet.java): "not ready" and cancelled by default; a test
// can make it ready and answer with the PaymentData it gives.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile PaymentData testAnswer;

    PaymentsClient() {}

    /** For tests only: Google Pay is ready and the next payment requests answer this (null: not paid). */
    public static void answerForTest(PaymentData paymentData) {
        testAnswer = paymentData;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // The request JSON is ignored: readiness depends only on whether a test answer is set.
        return Tasks.forResult(testAnswer != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        PaymentData answer = testAnswer;
        if (answer != null) return Tasks.forResult(answer);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Google Pay is not available")));
    }
}
