/*
 * Subclass of TicketInfoDialogFragment that fills attendances and event from the fragment
 * arguments and binds the dialog's views. onCreate installs its own notifier, reads the arguments,
 * calls super and restores the old notifier. onCreateView keeps the root view, and onViewCreated
 * fires the notifier. onViewChanged then finds the title and the list, links the OK view to
 * closeDialog and calls populate. onDestroyView drops the view references. FragmentBuilder_
 * creates an instance that carries the builder's arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Class to display Ticket Sales for an event
 */

public final class TicketInfoDialogFragment_ extends TicketInfoDialogFragment
    implements HasViews, OnViewChangedListener {

  private View rootView_;

  private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * Arguments stay with the fragment when it is recreated, so there is no saved-state step. An
   * absent key leaves its field untouched.
   */
  private void readArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("attendances")) {
        this.attendances = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(args_, "attendances", Attendance[].class);
      }
      if (args_.containsKey("event")) {
        this.event = args_.getParcelable("event");
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView and after onDestroyView the root is null, so lookups in that time return
    // null.
    return rootView_ == null ? null : (T) rootView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInject = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInject);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass is used first. Only when it is null is the layout inflated here,
    // not attached to container, because the fragment manager attaches it.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_dialog_ticket_info, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these references lets the old view tree be freed. populate uses listView without a
    // check, so it must not run after this.
    rootView_ = null;
    titleView = null;
    listView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This drives onViewChanged, and so populate, every time a view is created.
    injectionHelper_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = (android.widget.TextView) hasViews.internalFindViewById(2131362167);
    listView = (android.widget.ListView) hasViews.internalFindViewById(2131362531);
    View view_okButtonTicketInfo = hasViews.internalFindViewById(2131362029);
    if (view_okButtonTicketInfo != null) {
      view_okButtonTicketInfo.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          TicketInfoDialogFragment_.this.closeDialog();
        }
      });
    }
    populate();
  }

  public static class FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<TicketInfoDialogFragment_.FragmentBuilder_, TicketInfoDialogFragment> {
    @Override
    public TicketInfoDialogFragment build() {
      // The concrete subclass is returned so that the binding above takes effect. args is the
      // builder's argument bundle.
      TicketInfoDialogFragment_ fragment_ = new TicketInfoDialogFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
