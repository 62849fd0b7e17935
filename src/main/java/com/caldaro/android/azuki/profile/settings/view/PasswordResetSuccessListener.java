/*
 * RxJava success consumer for the password reset request. Whatever value arrives, it hides the
 * progress bar and shows the instructions-sent string in a long toast.
 */
package com.caldaro.android.azuki.profile.settings.view;

import android.widget.Toast;

import com.caldaro.android.azuki.R;

import io.reactivex.functions.Consumer;

class PasswordResetSuccessListener implements Consumer<Object> {
    final SettingsActivity activity;

    PasswordResetSuccessListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        activity.toggleProgress(this.activity.recyclerView, this.activity.progressBar, false);
        Toast.makeText(this.activity, R.string.password_update_instruction_sent, Toast.LENGTH_LONG).show();
    }
}
