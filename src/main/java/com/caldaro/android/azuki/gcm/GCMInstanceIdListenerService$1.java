package com.caldaro.android.Azuki.GCM;

import java.util.TimerTask;

/**
 * Reruns onTokenRefresh on the Timer's background thread, not the main thread.
 */
class GCMInstanceIdListenerService$1 extends TimerTask {
	
	final GCMInstanceIdListenerService service;
	
    GCMInstanceIdListenerService$1(GCMInstanceIdListenerService service) {
    	this.service = service;
    }
    
    @Override
    public void run() {
    	service.onTokenRefresh();
    }
}
