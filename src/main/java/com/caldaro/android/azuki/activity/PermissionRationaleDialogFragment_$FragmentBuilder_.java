package com.caldaro.android.Azuki.Activity;

/**
 * The keys must match readArguments in PermissionRationaleDialogFragment_. Values that are never
 * set keep their defaults.
 */
public class PermissionRationaleDialogFragment_$FragmentBuilder_ extends d.a.a.a.c_2<PermissionRationaleDialogFragment_$FragmentBuilder_, PermissionRationaleDialogFragment> 
{	
	public PermissionRationaleDialogFragment a() {
		// Always builds the subclass, since only it reads the arguments and binds the views.
		final PermissionRationaleDialogFragment_ fragment_ = new PermissionRationaleDialogFragment_();
		fragment_.setArguments(this.a);
		return fragment_;
	}
	
	public PermissionRationaleDialogFragment_$FragmentBuilder_ setHeading(final String heading) {
		this.a.putString("heading", heading);
		return this;
	}
	
	public PermissionRationaleDialogFragment_$FragmentBuilder_ setMessage(final String message) {
		this.a.putString("message", message);
		return this;
	}
	
	public PermissionRationaleDialogFragment_$FragmentBuilder_ setRequestCode(final int requestCode) {
		this.a.putInt("requestCode", requestCode);
		return this;
	}
}
