/*
 * Dialog button listener that writes the first-timer flag as false into the preferences given at
 * construction, so later checks of that flag skip the dialog.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The negative button stores MESSAGES_FIRST_TIMER as false, so showFirstTimerDialog skips the
 * dialog from then on. The key must match the one read there.
 */
class MessagesActivity$DontShowAgainClickListener implements DialogInterface.OnClickListener {
	final MessagesActivity activity;
	/**
	 * The flag is read back from this same store, so a different preferences object here would
	 * leave the dialog showing.
	 */
	final SharedPreferences preferences;
	
	 MessagesActivity$DontShowAgainClickListener(final MessagesActivity activity, final SharedPreferences preferences) {
		super();
		this.activity = activity;
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final SharedPreferences.Editor edit = this.preferences.edit();
		edit.putBoolean("MESSAGES_FIRST_TIMER", false);
		edit.apply();
		edit.commit();
	}
}
