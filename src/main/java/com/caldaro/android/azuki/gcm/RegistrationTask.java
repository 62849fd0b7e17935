/*
 * Fetches MeService on AsyncTask's background thread, then hands it to the service in
 * onPostExecute on the main thread.
 */
package com.caldaro.android.Azuki.GCM;

import android.os.AsyncTask;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.account.MeService;

/**
 * Looks up the signed-in user's MeService off the main thread for GCMInstanceIdListenerService
 * (the lookup starts the service's bind); the service's retry one second later reads what it got.
 */
class RegistrationTask extends AsyncTask<Void, Void, MeService> {

    final GCMInstanceIdListenerService service;

    RegistrationTask(GCMInstanceIdListenerService service) {
        this.service = service;
    }

    @Override
    protected MeService doInBackground(Void... params) {
        return CaldaroApplication.getInstance().getMeService();
    }

    @Override
    protected void onPostExecute(MeService meService) {
        // Only the first result is kept: a MeService the service already holds is never replaced,
        // and a null result leaves the field null.
        if (service.meService == null) {
            service.meService = meService;
        }
    }
}
