// Shaped like the view binding compiler's output for res/layout/fragment_confirmed_pending.xml (missing from the
// checked-in classes); the fields are the views the checkout screens use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Typed access to a toolbar and three text views under a LinearLayout root; instances come only
 * from inflate with a parent argument or from bind on an inflated view.
 */
public final class FragmentConfirmedPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView noteText;

  private FragmentConfirmedPendingBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull TextView actionText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.actionText = actionText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmedPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null, in which case no layout params are generated; when attachToParent is
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_confirmed_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmedPendingBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order toolbar, title_text, action_text, note_text, and a break leaves
    // id on the first one absent; these ids use underscores while the fields use camel case.
    missingId: {
      id = R.id.toolbar;
      // The view with id toolbar must be a MaterialToolbar; the assignment casts it, so another
      // view type throws ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // All four views exist here; the root must be a LinearLayout.
      return new FragmentConfirmedPendingBinding((LinearLayout) rootView, toolbar, titleText, actionText, noteText);
    }
    // The failing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
