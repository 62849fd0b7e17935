/*
 * Reads both the activity and the row index through the listener that created it, so it redraws
 * exactly the index that listener checked and replaced.
 */
package com.caldaro.android.Azuki.Activity;

/**
 * Refreshes the changed row on the UI thread, and skips this if no adapter exists.
 */
class MessagesActivity$MarkReadListener$RefreshRowRunnable implements Runnable {
	final MessagesActivity$MarkReadListener listener;
	
	 MessagesActivity$MarkReadListener$RefreshRowRunnable(final MessagesActivity$MarkReadListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if (this.listener.activity.adapter != null) {
			this.listener.activity.adapter.notifyItemChanged(this.listener.position);
		}
	}
}
