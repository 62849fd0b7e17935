// Stand-in for Google Pay's activity-result contract (see ../Wallet.java): a completed payment task
// gives its PaymentData at once, a failed or cancelled one gives null. Nothing is launched.
package com.google.android.gms.wallet.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

public final class TaskResultContracts {
    private TaskResultContracts() {}

    public static class GetPaymentData extends ActivityResultContract<Task<PaymentData>, PaymentData> {
        @Override
        public Intent createIntent(Context context, Task<PaymentData> input) {
            return new Intent();
        }

        @Override
        public SynchronousResult<PaymentData> getSynchronousResult(Context context, Task<PaymentData> input) {
            // Answers at once for any task, giving null for unfinished ones, where the real
            // contract launches Google Pay for those.
            return new SynchronousResult<>(input.isSuccessful() ? input.getResult() : null);
        }

        @Override
        public PaymentData parseResult(int resultCode, Intent intent) {
            return null;
        }
    }
}
