/*
 * Listener for one mark-read request. It keeps the row index and the message as they were when the
 * request started, and on success sets status 10 on the matching list entry and redraws that row.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Controller.OnResultListener;
import com.caldaro.android.Azuki.Model.Message;

/**
 * Result of markMessageRead. Only success changes anything; the error callbacks leave the list
 * untouched.
 */
class MessagesActivity$MarkReadListener implements OnResultListener {
	final MessagesActivity activity;
	final int position;
	final Message message;
	
	 MessagesActivity$MarkReadListener(final MessagesActivity activity, final int position, final Message message) {
		super();
		this.activity = activity;
		this.position = position;
		this.message = message;
	}
	
	/**
	 * onStart, onErrorMessage and onError are empty, so a failed request shows nothing and changes
	 * no row.
	 */
	@Override
	public void onErrorMessage(final String error) {
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onSuccess() {
		// Re-checks position and id because the list may have changed while the request ran. A
		// mismatch skips the update.
		if (this.activity.messages != null && this.position >= 0 && this.activity.messages.size() > this.position) {
			final Message msg = this.activity.messages.get(this.position);
			if (msg != null && msg.getId() == this.message.getId()) {
				// The status is changed on the object already in the list, before that object is
				// re-inserted.
				msg.setStatus(10);
				// Removing and re-adding at the same index keeps the list's size and order, with
				// the same object at that position.
				this.activity.messages.remove(this.position);
				this.activity.messages.add(this.position, msg);
				// The adapter update is posted with runOnUiThread instead of being called here, so
				// it always runs on the UI thread.
				this.activity.runOnUiThread(new MessagesActivity$MarkReadListener$RefreshRowRunnable(this));
			}
		}
	}
	
	@Override
	public void onError() {
	}
}
