/*
 * Consumes the success signal of an account deletion request. It clears the loading state and asks
 * AppNavigator to navigate for a result, so SettingsActivity finishes when that result returns.
 */
package com.caldaro.android.azuki.profile.settings.view;

import com.caldaro.android.azuki.AppNavigator;

import io.reactivex.functions.Consumer;

class AccountDeleteSuccessListener implements Consumer<Object> {
    final SettingsActivity activity;

    AccountDeleteSuccessListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        // This reverses the dimmed list and visible spinner that startAccountDeletion turned on
        // before sending the request.
        activity.toggleProgress(activity.recyclerView, activity.progressBar, false);
        // Request code 2 is the one SettingsActivity_.onActivityResult waits for before finishing
        // this screen.
        AppNavigator.navigateForResult(activity, 2);
    }
}
