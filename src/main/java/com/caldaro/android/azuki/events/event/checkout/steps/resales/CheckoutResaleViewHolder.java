/*
 * Binds one resale into a checkout list row, showing the quantity and ticket name, the seat
 * details and the formatted price, and reports row actions through a listener. In selectable mode,
 * tapping the row container toggles a local selected flag, redraws the circle icon and calls
 * onSelectionChanged with the adapter position. Otherwise the remove icon is shown and calls
 * onResaleRemove with the resale's id. Each bind call resets the selected flag, so the row's state
 * follows the adapter's data rather than the recycled holder.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Resale;
import com.caldaro.android.azuki.data.models.Ticket;

public class CheckoutResaleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at construction. It decides whether the container click handler is registered and
     * which of the buy or remove icons is shown.
     */
    private boolean selectable = false;

    /**
     * Toggled by container taps and overwritten on every bind.
     */
    private boolean selected = false;

    private ViewGroup container;

    private TextView ticketName;

    private TextView ticketDetails;

    private TextView price;

    private ImageView buyButton;

    private ImageView removeButton;

    private CheckoutResaleViewActions actionsListener;

    /**
     * Both callbacks receive getAdapterPosition(), which can be RecyclerView.NO_POSITION if the
     * row is awaiting layout or has been removed.
     */
    public interface CheckoutResaleViewActions {
        void onSelectionChanged(int position, boolean isSelected);
        void onResaleRemove(int position, int resaleId);
    }

    public CheckoutResaleViewHolder(View itemView, final boolean selectable) {
        super(itemView);

        container = (ViewGroup) itemView.findViewById(R.id.container);
        ticketName = (TextView) itemView.findViewById(R.id.ticketName);
        ticketDetails = (TextView) itemView.findViewById(R.id.ticketDetails);
        price = (TextView) itemView.findViewById(R.id.price);
        buyButton = (ImageView) itemView.findViewById(R.id.buythis);
        removeButton = (ImageView) itemView.findViewById(R.id.removeThis);

        this.selectable = selectable;

        // Only selectable rows get a container click listener, so taps on non-selectable rows do
        // nothing.
        if (selectable) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = !selected;
                    updateButtons(selectable);

                    if (selectable && actionsListener != null) {
                        actionsListener.onSelectionChanged(getAdapterPosition(), selected);
                    }
                }
            });
        }
    }

    public void bind(final Resale resale, boolean isSelected, String currencyCode) {

        Attendance attendance = resale.getAttendance();
        Ticket ticket = attendance.getTicket();
        // A quantity of 2 gives the prefix "2x ", so the name shows as, for example, "2x General
        // Admission".
        String quantity = attendance.getQuantity() + "x ";
        ticketName.setText(quantity + ticket.getName());

        // Format seats to be used
        String details = "";
        String[] seats = attendance.getSeats();
        if (seats != null && seats.length > 0) {
            // Only the first seat is checked. Seats starting with "#" are joined on one line, so
            // ["#12","#13"] becomes "#12, #13"; any other seat strings are shown one per line.
            if (seats[0].startsWith("#")) {
                details = TextUtils.join(", ", seats);
            } else {
                details = TextUtils.join("\n", seats);
            }
        }
        ticketDetails.setText(details);

        price.setText(resale.formatPrice(currencyCode));

        // Holders are recycled, so this reset is needed; without it a reused row would keep the
        // previous item's toggle.
        selected = isSelected;
        updateButtons(selectable);

        // The remove icon is visible only when the row is not selectable, the inverse of the buy
        // icon in updateButtons.
        removeButton.setVisibility(selectable ? View.GONE : View.VISIBLE);
        removeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionsListener.onResaleRemove(getAdapterPosition(), resale.getId());
                    }
                }
        );
    }

    /**
     * Shows the circle icon only in selectable mode and picks the on or off image from the current
     * selected flag.
     */
    private void updateButtons(boolean selectable) {
        buyButton.setVisibility(selectable ? View.VISIBLE : View.GONE);
        buyButton.setImageResource(selected ? R.drawable.ic_circle_on : R.drawable.ic_circle_off);
    }

    public void setCheckoutResaleViewActionsListener(CheckoutResaleViewActions listener) {
        this.actionsListener = listener;
    }
}
