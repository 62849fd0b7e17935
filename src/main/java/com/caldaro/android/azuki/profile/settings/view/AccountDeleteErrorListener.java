/*
 * RxJava error consumer for account deletion. If the activity's handleCommonError takes the error,
 * it stops; otherwise it hides the progress bar and shows the error's message in a long toast.
 */
package com.caldaro.android.azuki.profile.settings.view;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

class AccountDeleteErrorListener implements Consumer<Throwable> {
    final SettingsActivity activity;

    AccountDeleteErrorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) {
        if(activity.handleCommonError(e)) {
            return;
        }
        activity.toggleProgress(this.activity.recyclerView, this.activity.progressBar, false);
        Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
