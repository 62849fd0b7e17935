/*
 * Signals that a user fetch has ended; the listener in UsersActivity clears its loading flag.
 */
package com.caldaro.android.Azuki.Activity;

public interface UsersActivity$OnGetUsersCompletedListener {
	public void onCompleted();
}
