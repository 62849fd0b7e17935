/*
 * Dialog that shows a heading and a message explaining a permission request, and reports the
 * user's choice to its host activity. The host must implement OnPermissionResponseListener, which
 * is checked on attach. Each button sends requestCode with true or false and then dismisses the
 * dialog.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.widget.TextView;

public class PermissionRationaleDialogFragment extends DialogFragment {

  String heading;
  String message;
  int requestCode;

  TextView headingView;
  TextView messageView;

  private PermissionRationaleDialogFragment$OnPermissionResponseListener listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // Attaching to a host without the listener fails at once, with a message naming the
      // activity.
      listener = (PermissionRationaleDialogFragment$OnPermissionResponseListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " must implement OnPermissionResponseListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Text from the layout stays in place when no heading or message was supplied.
   */
  void updateViews() {
    if (heading != null) {
      headingView.setText(heading);
    }
    if (message != null) {
      messageView.setText(message);
    }
  }

  /**
   * After detach the listener is null, so the choice is dropped, but the dialog still dismisses.
   */
  void onPositive() {
    if (listener != null) {
      listener.onPermissionResponse(requestCode, true);
    }
    dismiss();
  }

  void onNegative() {
    if (listener != null) {
      listener.onPermissionResponse(requestCode, false);
    }
    dismiss();
  }
}
