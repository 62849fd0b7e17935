/*
 * RecyclerView holder for a resale row at checkout. In selectable mode, tapping the row toggles a
 * selected flag, redraws the check icon and reports onSelectionChanged. Otherwise the check icon
 * is hidden and an action icon reports onResaleClicked with the resale id. bind fills name, seats
 * and price text and takes the selection state from the caller, overwriting whatever taps set.
 */
package com.caldaro.android.Azuki.View;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.Model.Resale;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;

public class CheckoutResaleViewHolder extends RecyclerView.ViewHolder {
    private ViewGroup container;

    private TextView nameText;
    private TextView seatsText;
    private TextView statusText;
    private ImageView checkIcon;
    private ImageView actionIcon;

    private CheckoutResaleViewActions actionsListener;

    private boolean selectable = false;
    /**
     * This value is replaced on every bind, so the adapter must keep the state reported through
     * onSelectionChanged and pass it back on rebinding.
     */
    private boolean selected = false;

    public interface CheckoutResaleViewActions {
        public void onSelectionChanged(int position, boolean selected);
        public void onResaleClicked(int position, int resaleId);
    }

    public CheckoutResaleViewHolder(View itemView, boolean selectable) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        nameText = itemView.findViewById(R.id.txt_title);
        seatsText = itemView.findViewById(R.id.txt_seats);
        statusText = itemView.findViewById(R.id.resale_status);
        checkIcon = itemView.findViewById(R.id.finalize_checkmark);
        actionIcon = itemView.findViewById(R.id.resale_action);

        this.selectable = selectable;

        // Only selectable rows get a row click listener, so non-selectable rows ignore taps on the
        // container.
        if (selectable) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = !selected;
                    updateCheckIcon(selectable);

                    // If no listener has been set yet, the tap still toggles the icon but the
                    // change goes unreported.
                    if (selectable && actionsListener != null) {
                        actionsListener.onSelectionChanged(getAdapterPosition(), selected);
                    }
                }
            });
        }
    }

    private void updateCheckIcon(boolean checkable) {
        checkIcon.setVisibility(checkable ? View.VISIBLE : View.GONE);

        int res = selected ? R.drawable.bundle_item_common_checkbutton_checked : R.drawable.bundle_item_common_checkbutton_unchecked;
        checkIcon.setImageResource(res);
    }

    public void bind(final Resale resale, boolean selected, String currency) {
        Attendance attendance = resale.getAttendance();
        Ticket ticket = attendance.getTicket();
        // Quantity 2 of a ticket named VIP gives "2x VIP".
        String nameStr = Integer.toString(attendance.getQuantity()) + "x " + ticket.getName();
        nameText.setText(nameStr);

        String seatsStr = "";
        String[] seats = attendance.getSeats();
        // Null or empty seats leave the seats text empty.
        if (seats != null && seats.length > 0) {
            // Only the first seat is tested, so ["#1","#2"] becomes "#1, #2" on one line, while
            // named seats get one line each.
            if (seats[0].startsWith("#")) {
                seatsStr = TextUtils.join(", ", seats);
            } else {
                seatsStr = TextUtils.join("\n", seats);
            }
        }
        seatsText.setText(seatsStr);

        CharSequence statusStr = resale.formatPrice(currency);
        statusText.setText(statusStr);

        this.selected = selected;
        updateCheckIcon(selectable);

        // Each row shows exactly one of the two icons: the check icon when selectable, the action
        // icon otherwise.
        actionIcon.setVisibility(selectable ? View.GONE : View.VISIBLE);

        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setCheckoutResaleViewActionsListener must be
                // called before the icon can be tapped.
                actionsListener.onResaleClicked(getAdapterPosition(), resale.getId());
            }
        });
    }

    /**
     * Both click handlers read this field at tap time, so setting it after construction or bind
     * still takes effect.
     */
    public void setCheckoutResaleViewActionsListener(CheckoutResaleViewActions listener) {
        actionsListener = listener;
    }
}
