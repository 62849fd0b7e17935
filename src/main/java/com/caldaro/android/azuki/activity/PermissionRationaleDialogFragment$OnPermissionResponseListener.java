/*
 * Callback through which the permission rationale dialog reports the user's yes or no for a
 * request code.
 */
package com.caldaro.android.Azuki.Activity;

public interface PermissionRationaleDialogFragment$OnPermissionResponseListener {
	void onPermissionResponse(final int requestCode, final boolean yesNo);
}
