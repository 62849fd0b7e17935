/*
 * Click listener for the rationale dialog's negative button. It holds the generated fragment and
 * calls onNegative for each click, with no checks of its own.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Wires the button to onNegative, which reports false and then dismisses.
 */
class PermissionRationaleDialogFragment_$NegativeClickListener implements View.OnClickListener {
	final PermissionRationaleDialogFragment_ fragment;
	
	 PermissionRationaleDialogFragment_$NegativeClickListener(final PermissionRationaleDialogFragment_ fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View view) {
		this.fragment.onNegative();
	}
}
