/*
 * Declares the description text and toolbar of the pod description fragment layout, along with one
 * bindable String variable. FragmentPodDescriptionBindingImpl implements setDescription: it stores
 * the value in mDescription and schedules a rebind that writes it into descriptionText. Inflation
 * goes through ViewDataBinding.inflateInternal with the caller's root and attach flag.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;

public abstract class FragmentPodDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass setter. getDescription returns it, and the rebind writes it into
   * descriptionText.
   */
  protected String mDescription;

  protected FragmentPodDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the value in mDescription and request a rebind.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static FragmentPodDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the activity bindings, this one honours the caller's root and attachToRoot, as a
    // fragment's onCreateView needs.
    return ViewDataBinding.<FragmentPodDescriptionBinding>inflateInternal(inflater, R.layout.fragment_pod_description, root, attachToRoot, component);
  }
}
