/*
 * Handles instance-id token refresh. Once a MeService exists, it reads the current token and
 * either stores it in the application when no user is signed in, or registers it with the server.
 * If MeService is missing, it starts a background RegistrationTask and schedules another refresh
 * one second later. The retryCount and meService fields are shared across these retries.
 */
package com.caldaro.android.Azuki.GCM;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.caldaro.android.azuki.account.MeService;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroApplication;

import java.util.Timer;

public class GCMInstanceIdListenerService extends FirebaseInstanceIdService {

    /**
     * Each started RegistrationTask decrements this count. At 0, tryLoadMeService returns false
     * and no further retry is scheduled.
     */
    int retryCount = 5;
    /**
     * Called when the instance ID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch the updated token and register it with the server when a user is signed in.
        if(meService == null) meService = CaldaroApplication.getInstance().getMeService();
        if(meService == null) {
        	if(tryLoadMeService()) {
        		Timer timer = new Timer();
        		timer.schedule(new GCMInstanceIdListenerService$RetryTokenRefreshTask(this), 1000);
        	}
        	return;
        }
        final User user = meService.getMe();
	    try {
	        FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
	        final String token = instanceID.getToken();        
		    // With no signed-in user, the token is kept in the application instead of being
		    // registered.
		    if(user == null) {
		        CaldaroApplication.setGCMRegistrationId(token);
		    } else {
	            UserController.registerDevice(token, new GCMInstanceIdListenerService$RegisterDeviceListener(this, token));
	        }
	    } catch(Exception e) {
	    }
    }

    boolean tryLoadMeService() {
    	if(meService == null) {
    		if(retryCount <= 0) return false;
	        new RegistrationTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    		retryCount -=1;
    	}
    	// Also returns true when meService is already set, without starting a task.
    	return true;
    }
    
    MeService meService = null;
}
