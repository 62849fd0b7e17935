/*
 * Runnable that holds one row index and, when run, calls onItemClick with it, so the click is
 * handled against the list as it is at that later time.
 */
package com.caldaro.android.Azuki.Activity;

/**
 * Replays a click once the user is ready. onItemClick checks the position again at that point.
 */
class MessagesActivity$RetryClickRunnable implements Runnable {
	final MessagesActivity activity;
	final int position;
	
	 MessagesActivity$RetryClickRunnable(final MessagesActivity activity, final int position) {
		super();
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run() {
		this.activity.onItemClick(this.position);
	}
}
