/*
 * Rx success handler for a page fetch that casts the emitted object to a message list and hands it
 * to onMessagesLoaded together with the number 20.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Message;

import java.util.ArrayList;

/**
 * Page-loaded callback. It clears loading before handing the list on, so the next scroll can fetch
 * again.
 */
class MessagesActivity$MessagesLoadedAction implements rx.functions.Action1 {
	final MessagesActivity activity;
	
	 MessagesActivity$MessagesLoadedAction(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void call(final Object object) {
		// Only the ArrayList cast is checked at runtime. A wrong element type shows up later,
		// where the elements are read.
		this.onLoaded((ArrayList<Message>) object);
	}
	
	public void onLoaded(final ArrayList<Message> messages) {
		this.activity.loading = false;
		this.activity.onMessagesLoaded(messages, 20);
	}
}
