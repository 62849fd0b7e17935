/*
 * Binds the activity_webview layout, exposing its progress bar, toolbar and WebView as typed
 * fields over a ConstraintLayout root. inflate produces the tree and bind resolves the three
 * children. Any absent child aborts construction with a NullPointerException instead of leaving a
 * null field.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWebviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final MaterialToolbar toolbar;

  /**
   * Never null once the binding exists, because bind throws before constructing when the webView
   * ID is absent.
   */
  public final WebView webView;

  private ActivityWebviewBinding(ConstraintLayout rootView, ProgressBar progressBar,
      MaterialToolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters without adding the root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is progress_bar, toolbarMain, webView. A missing view is reported by resource
   * name, e.g. "com.caldaro.android.azuki:id/webView".
   */
  public static ActivityWebviewBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = com.caldaro.android.azuki.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.toolbarMain;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, progressBar, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
