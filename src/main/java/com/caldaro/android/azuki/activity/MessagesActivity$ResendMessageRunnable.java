/*
 * Runnable that fixes a row index and its message when it is created and later passes both to
 * resendMessage, so the resend uses the values from when it was scheduled.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Message;

/**
 * Runs resendMessage off the UI thread. resendMessage validates the position and message itself.
 */
class MessagesActivity$ResendMessageRunnable implements Runnable {
	final MessagesActivity activity;
	final int position;
	final Message message;
	
	 MessagesActivity$ResendMessageRunnable(final MessagesActivity activity, final int position, final Message message) {
		super();
		this.activity = activity;
		this.position = position;
		this.message = message;
	}
	
	@Override
	public void run() {
		this.activity.resendMessage(this.position, this.message);
	}
}
