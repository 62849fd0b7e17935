package com.caldaro.android.Azuki.Activity;

/**
 * Refreshes the changed row on the UI thread, and skips this if no adapter exists.
 */
class MessagesActivity$7$1 implements Runnable {
	final MessagesActivity$7 listener;
	
	 MessagesActivity$7$1(final MessagesActivity$7 listener) {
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
