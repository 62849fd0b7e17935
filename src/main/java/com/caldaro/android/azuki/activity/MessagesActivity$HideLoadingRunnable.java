/*
 * Runnable posted to the UI thread that only calls hideLoading; it leaves the loading flag and the
 * message list as they are.
 */
package com.caldaro.android.Azuki.Activity;

/**
 * Hides the loading indicators on the UI thread after an empty page.
 */
class MessagesActivity$HideLoadingRunnable implements Runnable {
	final MessagesActivity activity;
	
	 MessagesActivity$HideLoadingRunnable(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.hideLoading();
	}
}
