/*
 * Declares the data-binding contract for a profile row: an icon image, an indicator text and a
 * title text, plus a ProfileInfoItem variable kept in mProfileInfoItem. The subclass implements
 * setProfileInfoItem, and the static inflate methods create list_item_profile_item through the
 * data-binding runtime.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.profile.ProfileInfoItem;

public abstract class ListItemProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView indicatorView;

  @NonNull
  public final TextView titleView;

  /**
   * Written by the subclass setter and returned by getProfileInfoItem; it is null until set.
   */
  protected ProfileInfoItem mProfileInfoItem;

  protected ListItemProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView indicatorView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.indicatorView = indicatorView;
    this.titleView = titleView;
  }

  /**
   * ListItemProfileItemBindingImpl stores the item, marks it dirty and asks for a rebind.
   */
  public abstract void setProfileInfoItem(@Nullable ProfileInfoItem profileInfoItem);

  @Nullable
  public ProfileInfoItem getProfileInfoItem() {
    return mProfileInfoItem;
  }

  @NonNull
  public static ListItemProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_profile_item and returns its binding, attaching it to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ListItemProfileItemBinding>inflateInternal(inflater, R.layout.list_item_profile_item, root, attachToRoot, component);
  }
}
