/*
 * Click listener for the rationale dialog's positive button. It holds the generated fragment and
 * calls onPositive for each click, with no checks of its own.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Wires the button to onPositive, which reports true and then dismisses.
 */
class PermissionRationaleDialogFragment_$PositiveClickListener implements View.OnClickListener {
	final PermissionRationaleDialogFragment_ fragment;
	
	 PermissionRationaleDialogFragment_$PositiveClickListener(final PermissionRationaleDialogFragment_ fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View view) {
		this.fragment.onPositive();
	}
}
