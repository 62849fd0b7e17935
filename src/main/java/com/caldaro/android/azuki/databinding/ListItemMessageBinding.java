/*
 * Declares the data-binding contract for a message list row. It exposes public fields for the
 * avatar, content layout, body, divider, nickname, time and unread indicator views, plus a Message
 * variable held in mMessage. Subclasses implement setMessage, and the static inflate methods
 * create the layout through the data-binding runtime.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.messages.Message;

public abstract class ListItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final View unreadIndicator;

  /**
   * Written by the subclass's setMessage and read back by getMessage; it stays null until a
   * message is assigned.
   */
  protected Message mMessage;

  protected ListItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView avatarView,
      ConstraintLayout contentLayout, TextView bodyView, View divider, TextView nicknameView,
      TextView timeView, View unreadIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.bodyView = bodyView;
    this.divider = divider;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
    this.unreadIndicator = unreadIndicator;
  }

  /**
   * ListItemMessageBindingImpl stores the message, marks it dirty and asks for a rebind, so the
   * views update on the next binding pass.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_message and builds the binding for it; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ListItemMessageBinding>inflateInternal(inflater, R.layout.list_item_message, root, attachToRoot, component);
  }
}
