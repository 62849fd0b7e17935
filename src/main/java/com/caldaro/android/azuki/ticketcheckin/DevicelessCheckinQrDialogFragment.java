/*
 * Shows a dialog with a QR image for the signed-in user, the user's name and at most two
 * attendance rows, plus a count text standing for the rest. The image URL is the API endpoint
 * extended with user/me/qrcode, carrying the auth token as the access_token query parameter, and
 * Glide loads it. user, attendances and the four view fields are plain fields that must be filled
 * before bindViews runs. A dismiss listener, if set, hears about each dismissal before the base
 * handling runs.
 */
package com.caldaro.android.azuki.ticketcheckin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevicelessCheckinQrDialogFragment extends DialogFragment {
  ImageView qrImage;

  TextView userNameText;

  TextView countText;

  LinearLayout ticketsContainer;

  /**
   * The number of rows shown before the rest collapse into the count text. For example, with 5
   * attendances 2 rows appear and the count is formatted with 3.
   */
  private final int maxVisibleTickets = 2;
  private DialogInterface.OnDismissListener dismissListener;

  User user;

  Attendance[] attendances;
  /**
   * A copy of attendances that may be cut down to maxVisibleTickets; the attendances array itself
   * stays whole.
   */
  private List<Attendance> attendanceList;

  protected void closeDialog() {
    dismiss();
  }

  /**
   * Has the same effect as closeDialog; the two are separate so each can serve its own click
   * target.
   */
  protected void dismissDialog() {
    dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    // A transparent window background means only the inflated layout's own background is visible,
    // not the default dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return dialog;
  }

  public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The listener runs before the base dismiss handling. Without a listener only the base handling
    // runs.
    if (dismissListener != null) {
      dismissListener.onDismiss(dialog);
    }
    super.onDismiss(dialog);
  }

  void bindViews() {
    Uri.Builder builder = Uri.parse(CaldaroApplication.getApiEndpoint()).buildUpon();
    builder.appendEncodedPath("user/me/qrcode");
    builder.appendQueryParameter("access_token", CaldaroApi2.getAuthToken());

    Glide.with(this).load(builder.build()).into(qrImage);

    // The count is hidden on each bind and shown again only when there are more tickets than the
    // limit, so no stale count is left showing.
    countText.setVisibility(View.GONE);

    // A null user hides the name line instead of showing empty text.
    if (user != null) {
      userNameText.setText(user.getFullname());
      userNameText.setVisibility(View.VISIBLE);
    } else {
      userNameText.setVisibility(View.GONE);
    }

    if (attendances != null) {
      // Copied into a new list so that trimming it never touches the attendances array.
      attendanceList = new ArrayList<>(Arrays.asList(attendances));

      // Only the first tickets are listed; the remainder is shown as a count.
      if (attendanceList.size() > maxVisibleTickets) {
        countText.setText(String.format(getString(R.string.devicelessCheckin_attendance_count), attendanceList.size() - maxVisibleTickets));

        countText.setVisibility(View.VISIBLE);
        // Keeps only the first maxVisibleTickets entries. The count above was computed from the
        // full size before this cut.
        attendanceList = attendanceList.subList(0, maxVisibleTickets);
      }

      for (Attendance attendance : attendanceList) {
        addTicketRow(attendance);
      }
    }
  }

  private void addTicketRow(Attendance attendance) {
    // Inflated without a parent, so the root's layout attributes are not applied, and addView
    // gives it the container's default layout params.
    ConstraintLayout layout = (ConstraintLayout) LayoutInflater
      .from(getContext())
      .inflate(R.layout.dialog_qr_ticket_details, null, false);

    // Rows are appended in list order, so the container shows the visible attendances top to
    // bottom.
    ticketsContainer.addView(layout);

    TextView nameText = (TextView) layout.findViewById(R.id.qr_ticket_name);
    TextView quantityText = (TextView) layout.findViewById(R.id.qr_ticket_quantity);
    TextView seatsText = (TextView) layout.findViewById(R.id.qr_ticket_seats);

    nameText.setText(attendance.getTicket().getAnnotatedName());
    quantityText.setText(Integer.toString(attendance.getQuantity()));
    seatsText.setText(TextUtils.join(", ", attendance.getSeats()));
  }
}
