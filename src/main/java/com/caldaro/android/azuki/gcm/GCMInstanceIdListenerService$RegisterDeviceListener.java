/*
 * Logs a failed token registration, with the token appended to the message. The start, success and
 * plain error callbacks do nothing.
 */
package com.caldaro.android.Azuki.GCM;

import com.caldaro.android.Azuki.Controller.OnResultListener;

/**
 * Receives the result of registering the token with the server.
 */
class GCMInstanceIdListenerService$RegisterDeviceListener implements OnResultListener {
	
    GCMInstanceIdListenerService$RegisterDeviceListener(GCMInstanceIdListenerService service, String token) {
		this.service = service;
		this.token = token;
	}

	final GCMInstanceIdListenerService service;
	/**
	 * Used only to build the error log message.
	 */
	final String token;
	
	@Override
	public void onStart() {
		// onStart goes straight to onError, which does nothing.
		onError();
	}
	
	@Override
	public void onSuccess() {
	}

	@Override
	public void onErrorMessage(String errmsg) {
		// The message is the error text with the token appended directly, so "failed" and "abc"
		// give "failedabc".
		timber.log.Timber.e(new RuntimeException(errmsg+token), errmsg+token);
	}

	@Override
	public void onError() {
	}
}
