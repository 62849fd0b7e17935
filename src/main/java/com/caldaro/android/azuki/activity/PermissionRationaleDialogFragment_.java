/*
 * The concrete rationale dialog, which fills the base class fields from its arguments and its
 * views from the inflated layout. onCreate reads the arguments and onCreateView supplies the root
 * view. onViewCreated then triggers onViewChanged, which finds the text views and buttons,
 * attaches click listeners and calls updateViews. onDestroyView drops every view reference, so a
 * recreated view is bound afresh.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

public final class PermissionRationaleDialogFragment_ extends PermissionRationaleDialogFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private final org.androidannotations.api.view.OnViewChangedNotifier helper;
	private View rootView;
	
	public PermissionRationaleDialogFragment_() {
		this.helper = new org.androidannotations.api.view.OnViewChangedNotifier();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// This helper is swapped in only around init, so the listener registers with this
		// fragment's own notifier; the previous notifier is then restored.
		final org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.helper);
		this.init(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
	}
	
	@Override
	public <T extends View> T internalFindViewById(final int id) {
		// Returns null before onCreateView or after onDestroyView.
		return (this.rootView == null) ? null : this.rootView.findViewById(id);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Uses the superclass view when there is one. Otherwise the rationale layout is inflated
		// without attaching it to container, because the fragment manager adds it itself.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_permission_rationale, container, false);
        }
        return this.rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
		this.headingView = null;
		this.messageView = null;
	}
	
	private void init(final Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		this.readArguments();
	}
	
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	@Override
	public void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
		this.headingView = (TextView) hasViews.internalFindViewById(R.id.permissionRationaleHeading);
		this.messageView = (TextView) hasViews.internalFindViewById(R.id.permissionRationaleMessage);
		final View positiveButton = hasViews.internalFindViewById(R.id.permissionRationalePositive);
		final View negativeButton = hasViews.internalFindViewById(R.id.permissionRationaleNegative);
		// Buttons missing from the layout are skipped rather than causing a failure.
		if (positiveButton != null) {
			positiveButton.setOnClickListener(new PermissionRationaleDialogFragment_$PositiveClickListener(this));
		}
		if (negativeButton != null) {
			negativeButton.setOnClickListener(new PermissionRationaleDialogFragment_$NegativeClickListener(this));
		}
		// Runs after the text views are found, since updateViews writes into them.
		this.updateViews();
	}
	
	/**
	 * Keys match the builder's setters; when requestCode is absent it keeps its default of 0.
	 */
	private void readArguments() {
		final Bundle args_ = this.getArguments();
		if (args_ != null) {
			if (args_.containsKey("heading")) {
				this.heading = args_.getString("heading");
			}
			if (args_.containsKey("message")) {
				this.message = args_.getString("message");
			}
			if (args_.containsKey("requestCode")) {
				this.requestCode = args_.getInt("requestCode");
			}
		}
	}
}
