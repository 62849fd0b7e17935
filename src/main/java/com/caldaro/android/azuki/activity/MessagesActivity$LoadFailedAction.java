/*
 * Rx error handler for a page fetch that casts the emitted object to Throwable and passes it to
 * onLoadFailed. The error itself is neither logged nor shown.
 */
package com.caldaro.android.Azuki.Activity;

class MessagesActivity$LoadFailedAction implements rx.functions.Action1 {
	final MessagesActivity activity;
	
	 MessagesActivity$LoadFailedAction(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void call(final Object object) {
		this.onLoadFailed((Throwable) object);
	}
	
	/**
	 * On failure the list stays as it is, the indicators stop, and paging can be retried.
	 */
	public void onLoadFailed(final Throwable t) {
		this.activity.loading = false;
		this.activity.hideLoading();
	}
}
