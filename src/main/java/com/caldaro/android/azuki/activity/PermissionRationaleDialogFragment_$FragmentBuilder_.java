/*
 * Collects the dialog's heading, message and request code into an arguments bundle, under the keys
 * that PermissionRationaleDialogFragment_ reads back.
 */
package com.caldaro.android.Azuki.Activity;

public class PermissionRationaleDialogFragment_$FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<PermissionRationaleDialogFragment_$FragmentBuilder_, PermissionRationaleDialogFragment> 
{	
	/**
	 * Returns the subclass, because it is the one that reads these arguments and binds the views.
	 */
	public PermissionRationaleDialogFragment build() {
		final PermissionRationaleDialogFragment_ fragment_ = new PermissionRationaleDialogFragment_();
		fragment_.setArguments(this.args);
		return fragment_;
	}
	
	public PermissionRationaleDialogFragment_$FragmentBuilder_ setHeading(final String heading) {
		this.args.putString("heading", heading);
		return this;
	}
	
	public PermissionRationaleDialogFragment_$FragmentBuilder_ setMessage(final String message) {
		this.args.putString("message", message);
		return this;
	}
	
	public PermissionRationaleDialogFragment_$FragmentBuilder_ setRequestCode(final int requestCode) {
		this.args.putInt("requestCode", requestCode);
		return this;
	}
}
