// Shaped like the view binding compiler's output for res/layout/list_item_swipe_message.xml (missing
// from the checked-in classes): the inbox's thread row, a swipe layout with delete under it, bound
// to its thread by setThread.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.messages.MessageStatus;
import com.caldaro.android.azuki.data.models.messages.Thread;
import com.daimajia.swipe.SwipeLayout;

/**
 * Children are found in the constructor by findViewById on the root, and the root is also exposed
 * as swipeLayout; there is no static bind, so inflate is the only way to get an instance.
 */
public final class ListItemSwipeMessageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final View messageContainer;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView dateText;

  private ListItemSwipeMessageBinding(@NonNull SwipeLayout rootView) {
    this.rootView = rootView;
    // Same object as rootView, so opening or closing the swipe through this field acts on the
    // whole row.
    this.swipeLayout = rootView;
    this.deleteButton = rootView.findViewById(R.id.deleteButton);
    this.messageContainer = rootView.findViewById(R.id.messageContainer);
    this.nicknameText = rootView.findViewById(R.id.nicknameText);
    this.summaryText = rootView.findViewById(R.id.summaryText);
    this.dateText = rootView.findViewById(R.id.dateText);
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /** Shows the thread's sender and summary; an unread thread's sender is shown in bold. */
  public void setThread(@Nullable Thread thread) {
    nicknameText.setText(thread == null ? null : thread.getUser().getNickname());
    summaryText.setText(thread == null ? null : thread.getSummary());
    // Bold only for an existing thread whose status is exactly UNREAD; a null thread or any other
    // status gives NORMAL, which also removes the bold from a reused row.
    boolean unread = thread != null && thread.getStatus() == MessageStatus.UNREAD;
    // A null typeface with a style makes TextView use the platform default face in that style.
    nicknameText.setTypeface(null, unread ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
  }

  @NonNull
  public static ListItemSwipeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_swipe_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a SwipeLayout, or this cast throws ClassCastException.
    return new ListItemSwipeMessageBinding((SwipeLayout) root);
  }
}
