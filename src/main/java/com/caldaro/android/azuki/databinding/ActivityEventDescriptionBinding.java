// Shaped like the data binding compiler's output for res/layout/activity_event_description.xml
// (the base class that the checked-in ActivityEventDescriptionBindingImpl extends).
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;

/**
 * Base type for a data-bound layout: it holds the four views as final fields and leaves the
 * binding logic to a subclass, which ViewDataBinding's inflate and bind paths create for
 * R.layout.activity_event_description.
 */
public abstract class ActivityEventDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  protected ActivityEventDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingView, SwipeRefreshLayout swipeRefreshLayout,
      Toolbar toolbar, WebView webView) {
    // The superclass constructor runs first, so the root view and local field count are registered
    // with ViewDataBinding before the view fields are assigned; the count is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding the data binding runtime builds for that layout id.
    return ViewDataBinding.<ActivityEventDescriptionBinding>inflateInternal(inflater, R.layout.activity_event_description, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is detached and no parent layout params are generated for
    // it.
    return ViewDataBinding.<ActivityEventDescriptionBinding>inflateInternal(inflater, R.layout.activity_event_description, null, false, component);
  }

  public static ActivityEventDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view by layout id; the cast holds only if the view
    // was inflated from activity_event_description.
    return (ActivityEventDescriptionBinding) bind(component, view, R.layout.activity_event_description);
  }
}
