/*
 * Lets a java.util.Timer rerun the service's token refresh; run touches no state except the
 * service it holds.
 */
package com.caldaro.android.Azuki.GCM;

import java.util.TimerTask;

/**
 * Reruns onTokenRefresh on the Timer's background thread, not the main thread.
 */
class GCMInstanceIdListenerService$RetryTokenRefreshTask extends TimerTask {
	
	final GCMInstanceIdListenerService service;
	
    GCMInstanceIdListenerService$RetryTokenRefreshTask(GCMInstanceIdListenerService service) {
    	this.service = service;
    }
    
    @Override
    public void run() {
    	service.onTokenRefresh();
    }
}
