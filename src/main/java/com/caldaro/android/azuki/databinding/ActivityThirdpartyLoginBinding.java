/*
 * Binds the activity_thirdparty_login layout, whose RelativeLayout root doubles as the content
 * layout, and requires one child progress bar. inflate feeds bind, which throws a
 * NullPointerException naming the progress bar's resource if it is absent.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class ActivityThirdpartyLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot, exposed under a second name.
   */
  public final RelativeLayout contentLayout;

  public final ProgressBar progressBar;

  private ActivityThirdpartyLoginBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityThirdpartyLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityThirdpartyLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.activity_thirdparty_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThirdpartyLoginBinding bind(View rootView) {
    // Cast before any lookup, so a root that is not a RelativeLayout fails with ClassCastException
    // even when the progress bar exists.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Only one view is required, so the reported ID can only be progressBar.
      id = com.caldaro.android.azuki.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityThirdpartyLoginBinding((RelativeLayout) rootView, contentLayout,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
