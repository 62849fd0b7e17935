/*
 * Runnable that holds a start index and calls showMessages with it. The index is fixed when the
 * runnable is built, not read when it runs.
 */
package com.caldaro.android.Azuki.Activity;

/**
 * Reports rows from position onward, on the UI thread.
 */
class MessagesActivity$ShowMessagesRunnable implements Runnable {
	final MessagesActivity activity;
	final int position;
	
	 MessagesActivity$ShowMessagesRunnable(final MessagesActivity activity, final int position) {
		super();
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run() {
		this.activity.showMessages(this.position);
	}
}
