// Shaped like the view binding compiler's output for res/layout/fragment_main_events.xml (missing from the
// checked-in classes); the root FrameLayout (id fragmentContainer) hosts the home feed and the location picker.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldaro.android.azuki.R;

/**
 * Wraps the fragment_main_events layout, whose only bound view is its root. bind performs no child
 * lookup, so it never fails on an absent id. It fails only on a null root or on a root that is not
 * a FrameLayout.
 */
public final class FragmentMainEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentMainEventsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the root is not attached, and the inflater has no parent from which to
   * build the root's layout parameters.
   */
  @NonNull
  public static FragmentMainEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the value passed to bind is the FrameLayout root itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_main_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainEventsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null root
    // into a NullPointerException with the message 'rootView'.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // fragmentContainer and getRoot() return the same object. A root that is not a FrameLayout
    // throws ClassCastException here.
    return new FragmentMainEventsBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
