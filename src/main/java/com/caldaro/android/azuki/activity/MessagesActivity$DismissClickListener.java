/*
 * Dialog button listener that only cancels the dialog it was attached to and writes no preference.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.DialogInterface;

/**
 * The positive button only closes the dialog. The first-timer preference stays true, so the dialog
 * shows again in a new instance.
 */
class MessagesActivity$DismissClickListener implements DialogInterface.OnClickListener {
	final MessagesActivity activity;
	
	 MessagesActivity$DismissClickListener(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// cancel() runs any cancel listener set on the dialog and then dismisses it.
		dialog.cancel();
	}
}
