// Shaped like the view binding compiler's output for res/layout/fragment_notification_prompt.xml (missing from the
// checked-in classes); the fields are the views main.view.NotificationPromptFragment uses.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Gives the notification prompt typed access to the body and footer text views inside
 * fragment_notification_prompt. Every construction path goes through bind, which resolves both ids
 * and returns an instance only when both views are present.
 */
public final class FragmentNotificationPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  private FragmentNotificationPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the result is unattached, and no layout parameters are built for the root
   * during inflation; callers must place the root themselves.
   */
  @NonNull
  public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it after the
   * detached inflation.
   */
  @NonNull
  public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bodyText is looked up before footerText, so if both ids are absent the error names bodyText
   * only. The root must also be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentNotificationPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentNotificationPromptBinding((LinearLayout) rootView, bodyText, footerText);
    }
    // getResourceName expands the id into its full name; for example, the message ends in
    // 'id/footerText' when only the footer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
